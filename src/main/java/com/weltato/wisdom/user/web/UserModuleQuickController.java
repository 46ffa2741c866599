package com.weltato.wisdom.user.web;

import com.we.base.module.param.ModuleQuickAddParam;
import com.we.base.module.param.ModuleQuickBizUpdateParam;
import com.we.base.module.param.ModuleQuickDeleteParam;
import com.we.base.module.param.ModuleQuickListParam;
import com.we.biz.module.service.IModuleQuickBizService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/module/quick")
public class UserModuleQuickController {

    @Autowired
    private IModuleQuickBizService moduleQuickBizService;

    /**
     * 获取全导航列表
     *
     * @param param
     * @return
     * @api {post} /wisdom/module/quick/list 列表模块
     * @apiName list
     * @apiGroup 快捷导航
     * @apiParam {long} roleId 角色
     * @apiParam {long} swimLane 判断是否为 班级泳道图
     * @apiParamExample {json} Request-Example:
     * {
     * "roleId":2,
     * "swimLane":0
     * }
     */
    @ResponseBody
    @RequestMapping("/list")
    public Object list(@RequestBody ModuleQuickListParam param) {

        // The service result is returned unchanged as the response body.
        return moduleQuickBizService.list(param);
    }

    /**
     * 新增快捷导航
     *
     * @param addParams
     * @return
     * @api {post} /wisdom/module/quick/batch-add 新增快捷导航
     * @apiName batchAdd
     * @apiGroup 快捷导航
     * @apiParam {long} roleId 角色
     * @apiParam {long} module_detail_id 触发事件详情
     * @apiParam {long} userId 用户id
     * @apiParam {long} platform 平台id
     * @apiParamExample {json} Request-Example:
     * [{
     * "is_show": 1, //字段固定 不用改值
     * "roleId": 2,
     * "module_detail_id": 3,
     * "userId": 4,
     * "platform":7
     * }
     * ]
     * @apiSuccessExample {JSON} Success-Response:
     * "更新成功"
     */
    @ResponseBody
    @RequestMapping("/batch-add")
    public Object batchAdd(@RequestBody List<ModuleQuickAddParam> addParams) {

        // The whole list goes to the service in one call. An empty JSON array binds to an empty
        // list and still gets the success text.
        moduleQuickBizService.add(addParams);
        // This text is returned only when add returns normally. Any exception from the service
        // propagates instead.
        return "更新成功";
    }

    /**
     * 删除快捷导航
     *
     * @param deleteParam
     * @return
     * @api {post} /wisdom/module/quick/batch-delete 删除快捷导航
     * @apiName batchDelete
     * @apiGroup 快捷导航
     * @apiParam {long} userId 用户id
     * @apiParam {long[]} moduleDetailIds 要删除的导航id
     * @apiParamExample {json} Request-Example:
     * {
     * "userId": 2,
     * "moduleDetailIds": [1], 要删除的导航id
     * }
     * @apiSuccessExample {JSON} Success-Response:
     * "更新成功"
     */
    @ResponseBody
    @RequestMapping("/batch-delete")
    public Object batchDelete(@RequestBody ModuleQuickDeleteParam deleteParam) {

        // Only userId and moduleDetailIds are read here. A missing body is rejected by the
        // required @RequestBody before this line runs.
        moduleQuickBizService.deleteByParams(deleteParam.getUserId(), deleteParam.getModuleDetailIds());

        return "更新成功";
    }


    /**
     * 修改导航状态
     *
     * @param updateParams
     * @return
     * @api {post} /wisdom/module/quick/batch-update 修改快捷导航按钮状态
     * @apiName batchUpdate
     * @apiGroup 快捷导航
     * @apiparam {long} userId 用户id
     * @apiparam {long} ids 快捷导航id集合
     * @apiparam {int} is_show 状态（显示状态由0改成1）, 状态（显示状态由1改成0）
     * @apiparamexample {json} request-example:
     * {
     * "userId": "",
     * "ids": "55,22",
     * "is_show": 1
     * }
     * @apisuccessexample {json} success-response:
     * "更新成功"
     */
    @ResponseBody
    @RequestMapping("/batch-update")
    public Object batchUpdate(@RequestBody ModuleQuickBizUpdateParam updateParams) {
        // All three write endpoints reply with the same text, so clients cannot tell them apart by
        // the response body.
        moduleQuickBizService.update(updateParams);
        return "更新成功";
    }
}
