// Stand-in for the cloud resource service's knowledge point interface.
package net.weltato.zhl.cloud.resource.service;

import java.util.List;

public interface IKnowledgeService {
    /** ids of the term's subjects that have knowledge points */
    List<Long> queryKnowledgeSubject(Long termId);
}
