/*
 * Handles manager-role endpoints under /wisdom/user. Adding and deleting a user's manager role and
 * scope are passed straight to IUserRoleService. The listing endpoint takes a page of
 * ScopeManageDto from that service. It then fills each row's display fields with separate lookups
 * to the user-detail, organization and subject services. The page is changed in place and
 * returned.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.UserService;
import com.we.base.common.enums.ProductTypeEnum;
import com.we.base.common.enums.RelationModeEnum;
import com.we.base.common.enums.RelationTypeEnum;
import com.we.base.common.service.ObjectIdParam;
import com.we.base.scope.dto.ScopeManageDto;
import com.we.base.scope.param.ScopeManagerListForm;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.subject.service.ISubjectBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.biz.user.param.UserRoleParam;
import com.we.biz.user.param.UserRoleScopeBizForm;
import com.we.biz.user.service.IUserDetailService;
import com.we.biz.user.service.IUserOrganizationService;
import com.we.biz.user.service.IUserRoleService;
import com.we.biz.user.service.IUserSubjectService;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/user")
public class UserRoleController {

    @Autowired
    private UserService userService;
    @Autowired
    private IUserRoleService userRoleService;

    @Autowired
    private IUserDetailService userDetailService;

    @Autowired
    private IUserOrganizationService userOrganizationService;

    @Autowired
    private IUserSubjectService userSubjectService;

    @Autowired
    private ISubjectBaseService subjectBaseService;

    /**
     * 添加管理范围
     *
     * @param userRoleScopeBizForm
     * @return
     * @api {post} /wisdom/user/manager-role/add 创建用户角色和用户范围并绑定班级
     * @apiName addManagerRole
     * @apiGroup 用户相关
     * @apiparam {integer} roleHeadId 角色id 传4
     * @apiparam {long[]} scopeIds 学科
     * @apiparam {long} userId 用户id
     * @apiparamExample {json} Request-Example:
     * {
     * "roleHeadId": "4",
     * "scopeIds": [1000601],
     * "userId": 1001389
     * }
     */
    @ResponseBody
    @RequestMapping(value = "/manager-role/add", method = RequestMethod.POST)
    public Object addManagerRole(@RequestBody UserRoleScopeBizForm userRoleScopeBizForm) {
        // The form's role, scope ids and user id go to the service unchanged. Its result becomes
        // the response body.
        return userRoleService.addUserManagerRole(userRoleScopeBizForm);
    }

    /**
     * 删除管理范围
     *
     * @param userRoleParam
     * @return
     * @api {post} /wisdom/user/role/delete 删除创建用户角色和用户范围并绑定班级的关系
     * @apiName deleteManagerRole
     * @apiGroup 用户相关
     * @apiparam {integer} roleId 角色id
     * @apiparam {integer} targetUserId 用户id
     * @apiparamExample {json} Request-Example:
     * {
     * "roleId":0,
     * "targetUserId":0
     * }
     */
    @ResponseBody
    @RequestMapping(value = "/role/delete", method = RequestMethod.POST)
    public Object deleteManagerRole(@RequestBody UserRoleParam userRoleParam) {
        // The role id and target user id pick the relation to remove. The service's return value
        // is sent back as is.
        return userRoleService.deleteOne(userRoleParam);
    }

    /**
     * 管理员范围列表，补充用户名、姓名、创建人、学校与学科名称
     *
     * @param form
     * @param page
     * @return
     * @api {get} /wisdom/user/scope-manager/list 管理员范围列表
     * @apiName listScopeManager
     * @apiGroup 用户相关
     * @apiparam {long} roleId 角色id
     * @apiparam {String} name 老师名字
     * @apiparam {long} targetUserId 用户id
     */
    @ResponseBody
    @RequestMapping(value = "/scope-manager/list", method = RequestMethod.GET)
    public Object  listScopeManager(ScopeManagerListForm form, Page page){
        // The form filters and the page limits the query. Every later step only fills fields on
        // the rows of this same page object.
        Page<ScopeManageDto> target = userRoleService.queryScopeManager(form, page);
        // An empty page, or one with no rows, skips all lookups and is returned as the service
        // produced it.
        if(!Util.isEmpty(target) && !Util.isEmpty(target.getList())){
            for(ScopeManageDto scopeManageDto : target.getList()){
                // Each row makes four service calls: managed user detail, creator detail, school
                // and subjects. So a page of 20 rows costs 80 lookups.
                UserDetailDto userDetailDto = userDetailService.getUserDetailDto(scopeManageDto.getUserId());
                // If a lookup finds nothing, the row keeps whatever the service set for that
                // field.
                if(!Util.isEmpty(userDetailDto)){
                    scopeManageDto.setUserName(userDetailDto.getName());
                    scopeManageDto.setFullName(userDetailDto.getFullName());
                }

                // The variable is reused for the creator. Only the creator's full name is copied,
                // not the user name.
                userDetailDto = userDetailService.getUserDetailDto(scopeManageDto.getCreaterId());
                if(!Util.isEmpty(userDetailDto)){
                    scopeManageDto.setCreaterFullName(userDetailDto.getFullName());
                }

                // The school comes from the managed user's id, not the creator's.
                SchoolInfoDto schoolInfoDto = userOrganizationService.getSchoolInfo(scopeManageDto.getUserId());
                if(!Util.isEmpty(schoolInfoDto)){
                    scopeManageDto.setSchoolName(schoolInfoDto.getName());
                }

                // Asks for subjects linked to this user by relation type USER, in POSITIVE mode,
                // under the USER_SUBJECT product type.
                List<SubjectDto> subjectDtos = userSubjectService.list4subject(
                        new ObjectIdParam(
                            scopeManageDto.getUserId(),
                            RelationTypeEnum.USER.intKey(),
                            RelationModeEnum.POSITIVE.intKey(),
                            ProductTypeEnum.USER_SUBJECT.intKey()));

                if(!Util.isEmpty(subjectDtos)){
                    // Subject names are joined with commas in list order. For example, two
                    // subjects "Math" and "Physics" give "Math,Physics".
                    scopeManageDto.setSubjectNames(subjectDtos.stream().map(SubjectDto::getName).collect(Collectors.joining(",")));
                }
            }
        }
        // The same page instance comes back, with its rows updated in place.
        return target;
    }
}
