// Stand-in for the cloud resource service's knowledge point table.
package net.weltato.zhl.cloud.resource.dao;

import com.we.core.db.base.BaseMapper;

import net.weltato.zhl.cloud.resource.dto.KnowledgeDto;

public interface KnowledgeDao extends BaseMapper<KnowledgeDto> {
}
