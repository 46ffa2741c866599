// Stand-in for the cloud resource service: knowledge points kept in the cr_knowledge table.
package net.weltato.zhl.cloud.resource.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;
import java.util.stream.Collectors;

import net.weltato.zhl.cloud.resource.dao.KnowledgeDao;
import net.weltato.zhl.cloud.resource.dto.KnowledgeDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KnowledgeService implements IKnowledgeService {
    @Autowired
    private KnowledgeDao knowledgeDao;

    @Override
    public List<Long> queryKnowledgeSubject(Long termId) {
        return knowledgeDao.selectList(new QueryWrapper<KnowledgeDto>().eq("term_id", termId)).stream()
                .map(KnowledgeDto::getSubjectId).distinct().sorted().collect(Collectors.toList());
    }
}
