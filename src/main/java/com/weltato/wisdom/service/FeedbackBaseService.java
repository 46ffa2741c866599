/*
 * Feedback service that offers single and batch add, update, delete and list calls, each
 * forwarding to the matching method inherited from DtoBaseService. The class-level @Transactional
 * makes each public call run in a transaction, so a batch call commits or rolls back as one unit.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dao.FeedbackBaseDao;
import com.weltato.wisdom.dto.FeedbackDto;
import com.weltato.wisdom.entity.FeedbackEntity;
import com.weltato.wisdom.param.FeedbackAddParam;
import com.weltato.wisdom.param.FeedbackUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 意见反馈表 服务类
 *
 */
@Service
@Transactional
public class FeedbackBaseService extends DtoBaseService<FeedbackBaseDao, FeedbackEntity, FeedbackDto> implements IFeedbackBaseService {

    @Autowired
    private FeedbackBaseDao feedbackBaseDao;

    @Override
    public FeedbackDto addOne(FeedbackAddParam objectAdd) {
        return super.add(objectAdd);
    }

    public List<FeedbackDto> addBatch(List<FeedbackAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(FeedbackUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<FeedbackUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    /**
     * super is required here: a plain delete(id) would bind to this same method and recurse until
     * the stack overflows.
     */
    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    /**
     * The two list overloads differ only in the filter, explicit ids or a column-to-value map, and
     * both pass the page straight to the inherited list.
     */
    public List<FeedbackDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    public List<FeedbackDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

}
