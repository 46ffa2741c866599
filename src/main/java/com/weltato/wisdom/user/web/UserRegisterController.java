package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.biz.wisdom.param.UserIdParam;
import com.weltato.biz.wisdom.param.UserRegisterByPhoneParam;
import com.weltato.biz.wisdom.user.service.UserRegisterBizService;
import com.we.base.common.enums.UserSourceTypeEnum;
import com.we.core.common.util.ExceptionUtil;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 第三方登陆注册绑定
 */
@NotSSo
@Controller
@RequestMapping("/wisdom/register")
public class UserRegisterController  {
    /**
     * The class-level NotSSo makes every endpoint here callable without a session, since
     * registration happens before login.
     */
    @Autowired
    UserRegisterBizService userRegisterBizService;



    /**各个平台注册绑定公用
     *openId	:第三方的唯一标示（必填）
     *openIdType :第三方来源 1：微信 2：qq （必填）
     *roleId ：所属角色（必填）
     *realname:真实姓名（必填）
     *name: 用戶名
     *phoneNum:手机号（该手机号是存在或更改的平台下，用此参数来检测是否绑定过平台）（必填）
     *password:密码
     *machineCode:设备号
     *platformId:所属平台（必填）
     *roleItem():扩展表信息
     *     achievement : 老师职位
     *     authenticationStatus : 认证状态
     *     departmentId : 教研组ID
     *     gender : 性别
     *     identity : 身份证号
     *     schoolStages : 学段
     *     userId : 用户ID
     *
     * @param param
     * @return
     *
     * @api {POST} /wisdom/register/bind-register 第三方平台绑定主账号
     * @apiName bindRegister
     * @apiGroup 第三方登录
     * @apiparam {String} openId 第三方标志唯一id
     * @apiparam {int} openIdType 第三方平台(1.微信2.qq3.学而) (4卓越)
     * @apiparam {long} roleId 角色id
     * @apiparam {String} realname 真实姓名
     * @apiparam {String} name 用戶名
     * @apiparam {String} phoneNum 手机号
     * @apiparam {String} password  用戶密码
     * @apiparam {String} machineCode 设备号
     * @apiparam {long} platformId 平台号
     * @apiparam {obj} roleItem 扩展表信息
     * @apiparamExample {json} Request-Example:
     * {
     * "openId":"zzzzxx",
     * "openIdType": 1,
     * "roleId": 96,
     * "realname": "张三",
     * "name": "",
     * "password": "",
     * "machineCode": "",
     * "platformId": "3008",
     * "roleItem": {
     *      "achievement":"老师",
     *      "authenticationStatus":2,
     *      "departmentId":2876514279346450,
     *      "gender":0,
     *      "identity":"",
     *      "schoolStages":"10",
     *      "underTaskOrNot":true,
     *      "userId":0
     *      }
     * }
     */
    @RequestMapping(value = "/bind-register", method = RequestMethod.POST)
    @ResponseBody
    public Object bindRegister(@RequestBody RegisterParam param){
        //用户来源 视为 开放
        param.setSourceType(UserSourceTypeEnum.OPEN.intKey());
        // The source type is set after JSON binding, so any sourceType sent in the body is
        // replaced with OPEN before the service sees it.
        return  userRegisterBizService.registerAndBind(param);
    }

    /**仅手机号一种注册账号 并绑定
     * 参数与上个注册接口 一至 见参数
     * @param param
     * @return
     *
     * @api {POST} /wisdom/register/phone-register 仅手机号一种注册账号 并绑定
     * @apiName phoneRegister
     * @apiGroup 第三方登录
     * @apiparam {String} openId 第三方标志唯一id
     * @apiparam {int} openIdType 第三方平台(1.微信2.qq3.学而)
     * @apiparam {long} roleId 角色id
     * @apiparam {String} realname 真实姓名
     * @apiparam {String} name 用戶名
     * @apiparam {String} phoneNum 手机号
     * @apiparam {String} password  用戶密码
     * @apiparam {String} machineCode 设备号
     * @apiparam {long} platformId 平台号
     * @apiparam {obj} roleItem 扩展表信息
     * @apiparamExample {json} Request-Example:
     * {
     * "openId":"zzzzxx",
     * "openIdType": 1,
     * "roleId": 96,
     * "realname": "张三",
     * "name": "",
     * "password": "",
     * "machineCode": "",
     * "platformId": "3008",
     * "roleItem": {
     *      "achievement":"老师",
     *      "authenticationStatus":2,
     *      "departmentId":2876514279346450,
     *      "gender":0,
     *      "identity":"",
     *      "schoolStages":"10",
     *      "underTaskOrNot":true,
     *      "userId":0
     *      }
     * }
     */
    @RequestMapping(value = "/phone-register", method = RequestMethod.POST)
    @ResponseBody
    public Object phoneRegister(@RequestBody UserRegisterByPhoneParam param){
        //用户来源 视为 开放
        param.setSourceType(UserSourceTypeEnum.OPEN.intKey());
        // This gets the same OPEN overwrite as bind-register, so both registration paths record
        // the same source type.
        return userRegisterBizService.phoneRegisterAndBind(param);
    }

    /**查询用户信息完成度
     *
     * @param param 用户id/平台id 必填 用户id 老师必填所教班级
     * @return
     *
     * @api {POST} /wisdom/register/completion-info  查询用户信息完成度
     * @apiName queryCompletionInfo
     * @apiGroup 第三方登录
     * @apiparam {long} userId 用户id
     * @apiparam {long} platformId 平台id
     * @apiparamExample {json} Request-Example:
     * {
     * "userId":32,
     * "platformId":33,
     * }
     */
    @RequestMapping(value = "/completion-info", method = RequestMethod.POST)
    @ResponseBody
    public Object queryCompletionInfo(@RequestBody UserIdParam param){
        // The controller is NotSSo, so this check compares two values from the body rather than
        // the session user. A mismatch is refused with 无权操作.
        if (param.getUserId() != param.getCurrentUserId()) {
            throw ExceptionUtil.bEx("无权操作");
        }
        // The service is reached only when userId matches currentUserId.
        return  userRegisterBizService.queryCompletionInfo(param);
    }

}
