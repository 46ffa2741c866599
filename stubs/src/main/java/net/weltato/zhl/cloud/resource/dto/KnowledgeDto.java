// Stand-in for the cloud resource service's knowledge point (also its row class).
package net.weltato.zhl.cloud.resource.dto;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("cr_knowledge")
public class KnowledgeDto {
    private Long id;
    private long subjectId;
}
