package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.UserDetailExtendParam;
import com.weltato.biz.wisdom.user.param.AvatarForm;
import com.weltato.biz.wisdom.user.param.UserDetailListParam;
import com.weltato.biz.wisdom.user.param.UserInfoUpdateParam;
import com.weltato.biz.wisdom.user.service.UserBindMacExamService;
import com.weltato.biz.wisdom.user.service.UserClassOperService;
import com.weltato.biz.wisdom.user.service.UserForScopeService;
import com.weltato.biz.wisdom.user.service.UserService;
import com.weltato.fileserver.service.FilePathService;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.UserLoginParam;
import com.we.biz.user.param.UserSeachKeywordParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;
import com.we.core.redis.IRedisDao;
import com.we.core.redis.util.RedisDaoUtil;
import com.we.core.web.annotation.NotValid;
import com.we.sso.client.annotation.NotSSo;
import com.we.sso.client.util.SessionLocal;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Most endpoints read the session user through SessionLocal. Only loginCheck and get-platform-url
 * are NotSSo.
 */
@Controller
@RequestMapping("/wisdom/user")
public class UserController {

    @Autowired
    private UserService userService;


    @Autowired
    private FilePathService filePathService;

    @Autowired
    private UserClassOperService userClassOperService;

    @Autowired
    private UserForScopeService userForScopeService;

    @Autowired
    private IRedisDao redisDao;

    @Autowired
    private UserBindMacExamService userBindMacExamService;

    /**
     * Type passed to the client HTML upload URL lookup when extend asks for it.
     */
    private static final String QUESTION = "question";


    /**
     * @api {get} /wisdom/user/detail 获取用户详情
     * @apiName detail
     * @apiGroup 用户相关
     * @apiParam {long} userId 用户id (传0或不传则默认为当前登录用户)
     * @apiParamExample {json} Request-Example:
     * {"userId":2875717891036987}
     */
    @ResponseBody
    @RequestMapping("/detail")
    public Object detail(@RequestParam(defaultValue = "0") long userId) {
        // 0 is the default when userId is absent, and it means "the logged-in user".
        if(userId == 0){
            userId = SessionLocal.getUser().getId();
        }
        return userService.detail(userId);
    }

    /**
     * 根据用户id获取用户的范围
     * @param userId
     * @api {GET} /wisdom/user/findUserScopeByUserId 根据用户id获取用户的范围
     * @apiName findUserScopeByUserId
     * @apiGroup 用户相关
     * @apiParam {long} userId 用户id (传0或不传则默认为当前登录用户)
     * @apiParamExample {json} Request-Example:
     * {"userId":10001005}
     */
    @ResponseBody
    @RequestMapping("/findUserScopeByUserId")
    public Object findUserScopeByUserId(@RequestParam(defaultValue = "0") long userId){
        // This uses the same convention as detail: 0 or absent resolves to the session user.
        if(userId == 0){
            userId = SessionLocal.getUser().getId();
        }
        return userForScopeService.findUserScopeByUserId(userId);
    }

    /**
     * @api {POST} /wisdom/user/loginCheck 用户登录检测
     * @apiName loginCheck
     * @apiGroup 用户相关
     * @apiParam {String} account 手机号或邮箱
     * @apiParam {String} password 密码
     * @apiSuccessExample {JSON} Success-Response:
     * {
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": null
     * }
     */
    @ResponseBody
    @RequestMapping(value = "/loginCheck", method = RequestMethod.POST)
    @NotSSo
    public Object loginCheck(@RequestBody UserLoginParam loginParam){
        // NotSSo is needed here: the credentials are checked before any session exists.
        return userService.loginCheck(loginParam);
    }

    /**
     * @api {GET} /wisdom/user/getUserFriend 获取用户朋友列表
     * @apiName getUserFriend
     * @apiGroup 用户相关
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/getUserFriend")
    public Object getUserFriend() {
        // The session user is always used; no id can be passed in.
        return userService.getFriendByUserId(SessionLocal.getUser().getId());
    }

    /**
     * @api {GET} /wisdom/user/getUserClass 获取用户班级列表
     * @apiName getUserClass
     * @apiGroup 用户相关
     * @apiParam {long} userId 用户ID (传0或不传则默认为当前登录用户)
     * @apiParamExample {json} Request-Example:
     * {"userId":2875717891036987}
     * 返回的json中细节说明：
     * 字段名	      字段说明
     * classType	1班级用户;2教研组用户
     * classList	班级列表或者教研组列表
     *
     * @param userId
     * @return
     */
    @ResponseBody
    @RequestMapping("/getUserClass")
    public Object getUserClass(@NotValid Long userId) {

        // userId is a Long here, so both null and 0 fall back to the session user.
        if( Util.isEmpty(userId) || userId == 0 ){
            userId = SessionLocal.getUser().getId();
        }

        return userService.userClassList(userId);
    }


    /**
     * @api {get} /wisdom/user/findUserByName 得到名为name的用户
     * @apiName findUserByName
     * @apiGroup 用户相关
     * @apiParam {String} name 名为name的用户
     * @apiParamExample {json} Request-Example:
     * {"name":"zhangshan"}
     *@param name
     *
     *@return
     */
    @ResponseBody
    @RequestMapping("/findUserByName")
    public Object findUserByName(String name){
       //name判空
        ExceptionUtil.checkEmpty(name, "用户名不能为空");
        // The empty check runs first, so the service never sees a blank name.
        return userService.findUserByName(name);
    }

    /**
     * 修改avatar
     * @api {POST} /wisdom/user/update-avatar 更新当前用户图片
     * @apiName updateAvatar
     * @apiGroup 用户相关
     * @apiParam {String} avatar 头像的相对地址 见控制台的上传图片返回信息
     * @apiParamExample {json} Request-Example:
     * {
     *   "avatar" :"avatar/102151827/150226fewyq167f67t0.png"
     * }
     *@apiSuccessExample {JSON} Success-Response:
     *{
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": "更新成功"
     *}
     * @param avatarForm 用户头像
     */
    @ResponseBody
    @RequestMapping(value = "/update-avatar", method = RequestMethod.POST)
    public Object updateAvatar(@RequestBody AvatarForm avatarForm){
        // Only the path is passed, so the service decides whose avatar changes.
        userService.updateAvatar(avatarForm.getAvatar());
        return "更新成功";
    }


    @ResponseBody
    @RequestMapping(value = "/update-avatar-byuserid", method = RequestMethod.POST)
    public Object updateAvatarByUserId(@RequestBody AvatarForm avatarForm){
        // The two-argument update is used only when the body's userId and currentUserId match;
        // otherwise the request is refused.
        if (avatarForm.getUserId() != avatarForm.getCurrentUserId()) {
            throw ExceptionUtil.bEx("无权操作");
        }
        userService.updateAvatar(avatarForm.getUserId(), avatarForm.getAvatar());
        return "更新成功";
    }



    /**
     * @api {GET} /wisdom/user/update-gender 修改用户性别
     * @apiName updateGender
     * @apiGroup 用户相关
     * @apiParam {int} gender 修改用户性别 0 未知 1 男 2 女
     * @apiParamExample {json} Request-Example:
     * {"gender":0}
     * @apiSuccessExample {JSON} Success-Response:
     * {
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": "更新成功"
     * }
     * @param gender 0 未知 1 男 2 女
     * @return
     */

    @ResponseBody
    @RequestMapping("/update-gender")
    public Object updateGender(int gender) {
        userService.updateGender(gender);
        return "更新成功";
    }

    /**
     * 修改用户基础信息
     * @param userDetailExtendParam
     * @return
     */
    @ResponseBody
    @RequestMapping("/update")
    public Object update(@RequestBody UserDetailExtendParam userDetailExtendParam){
        userService.update(userDetailExtendParam);
        return "更新成功";
    }


    /**
     * 修改教师编辑姓名
     * @param nameParam
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/update-name", method = RequestMethod.POST)
    public Object updateName(@RequestBody UserInfoUpdateParam nameParam) {
        userService.updateName(nameParam);
        return "更新成功";
    }

    /**
     * 获取老师编辑姓名的相关信息
     * @api {GET} /wisdom/user/edit-name-atuh 获取老师编辑姓名的相关信息
     * @apiName getEditNameAuth
     * @apiGroup 用户相关
     * @apiSuccessExample {JSON} Success-Response:
     * {
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": {
     *     "edit_times": 5,
     *     "min_length": 1,
     *     "max_length": 30,
     *     "white_list": "粤,京"
     *   }
     * }
     *  白名单内的字符其字符长度停用 除了数字字母标点符号等半角字符只能使用停用括号内的 余下中文 及其他全角符号可以使用
     *  followForm 为已填的信息 初次编辑时候 followForm 不存在
     * @return
     *
     */
    @ResponseBody
    @RequestMapping(value = "/edit-name-atuh", method = RequestMethod.GET)
    public Object getEditNameAuth() {
        // Limits come back for the session user only, e.g. edit_times 5 and name length 1 to 30.
        return userService.getEditNameAuth(SessionLocal.getUser().getId());
    }

    /**
     * 删除自己的好友
     * @api {GET} /wisdom/user/delete-friend 删除自己的好友
     * @apiName deleteFriend
     * @apiGroup 用户相关
     * @apiParam {long} friendId 好友的id
     * @apiParamExample {json} Request-Example:
     * {"friendId":10377}
     * @apiSuccessExample {JSON} Success-Response:
     * {
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": "更新成功"
     * }
     * @param friendId
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/delete-friend", method = RequestMethod.GET)
    public Object deleteFriend(long friendId){
        userService.deleteFriend(friendId);
        return "更新成功";
    }

    /**
     * 返回当前教师的上传文件的返回地址
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/get-upload-path", method = RequestMethod.GET)
    public Object getUploadPath() {
        return filePathService.createUploadPath(SessionLocal.getUser().getId());
    }


    /**
     * @api {GET} /wisdom/user/get-upload-url 获取当前用户的上传者地址
     * @apiName getUploadUrl
     * @apiGroup 用户相关
     * @apiParam {String} extend 传 client_upload_html_string 时返回题目类的客户端html上传地址，可以不写
     *
     * 上传地址按上传目录在redis中缓存一天
     *
     * @return
     */

    @ResponseBody
    @RequestMapping(value = "/get-upload-url", method = RequestMethod.GET)
    public Object getUploadUrl(String extend){
        // This literal is checked first. That branch neither creates an upload directory nor
        // touches the cache.
        if( !Util.isEmpty(extend) && extend.equals("client_upload_html_string") ){
            return filePathService.getClientUploadHtmlUrlByType(SessionLocal.getUser().getId(), QUESTION);
        }
        String dirPath = filePathService.createUploadPath(SessionLocal.getUser().getId());
        // The key is derived from the upload directory path, not the user id, so one cached URL
        // serves that directory.
        String key = "UploadDir:".concat(dirPath);
        String url = redisDao.get(key);
        // A non-empty cached value is returned as is; an absent or empty one falls through and is
        // regenerated.
        if(!Util.isEmpty(url)) {
            return url;
        }
        url = filePathService.getUploadUrl(SessionLocal.getUser().getId());
        // 86400 seconds is 24 hours, which is the one-day cache in the doc above. After expiry the
        // next call rebuilds and re-caches the URL.
        RedisDaoUtil.setKeyValue(redisDao, key, url, 86400);
        return url;
    }


    /**
     * @api {POST} /wisdom/user/users-detail 获取一组用户列表
     * @apiName getUsersDetails
     * @apiGroup 用户相关
     * @apiParam {long[]} userIdList 用户idList
     * @apiParamExample {json} Request-Example:
     * {"userIdList":[10002,10003]}
     * @param listParam
     * @return wd_user表需要的字段
     */
    @ResponseBody
    @RequestMapping(value = "/users-detail",method = RequestMethod.POST)
    public Object getUsersDetails(@RequestBody UserDetailListParam listParam){
        return userService.getUsersDetail(listParam);
    }


    /**
     * 获取用户头像地址 学习中心系统
     * @api {POST} /wisdom/user/get-pictures 获取用户头像地址
     * @apiName getPicturesByUserId
     * @apiGroup 用户相关
     * @apiParam {long} userId 用户id
     * @apiParam {long} roleId 角色id
     * @apiParam {long} platformId 组织id
     * @apiParamExample {json} Request-Example:
     * {
     *   "userId":10015,
     *   "roleId":95,
     *   "platformId":3008
     * }
     * @apiSuccessExample {JSON} Success-Response:
     * {
     *   "success": true,
     *   "err": 0,
     *   "msg": "成功",
     *   "data": {
     *     "px": 48
     *     "url": "",
     *     "key": 10015,
     *     "sign": 2
     *   }
     * }
     * 返回json中字段说明：
     * 字段名 url :头像文件地址（当此字段为空时，用sign断字判定为系统预设头像）
     *       key :用户id
     *       px ：默认头像大小 48
     *       sign：默认头像（1：学生，2：教师，3：管理员）
     *
     */
    @ResponseBody
    @RequestMapping("/get-pictures")
    public Object getPicturesByUserId(long userId,long roleId,long platformId) {

        return userService.getPicturesByUserId(userId,roleId,platformId);
    }


    /**
     * 根据用户 ID 获取用户归属平台信息
     * @api {GET} /wisdom/user/get-platform 获取用户归属平台
     * @apiName getPlatformByUserId
     * @apiGroup 用户相关
     * @apiParam {long} userId 用户id
     * @apiParam {long} platformId 平台id
     * @apiParamExample {json} Request-Example:
     * {
     *   "userId":10015,
     *   "platformId":3008
     * }
     */
    @ResponseBody
    @RequestMapping("/get-platform")
    public Object getPlatformByUserId(long userId,long platformId) {
        return userService.getPlatformByUserId(userId,platformId);
    }


    /**
     * 根据登录画面传递URL 获取所在平台名称
     * @api {GET} /wisdom/user/get-platform-url 根据登录画面传递URL 获取所在平台名称
     * @apiName getPlatformByUrl
     * @apiGroup 用户相关
     * @apiParam {String} url  域名
     */
    @NotSSo
    @ResponseBody
    @RequestMapping("/get-platform-url")
    public Object getPlatformByUrl(String url) {
        // NotSSo because the login screen calls it before the user has signed in.
        return userService.getPlatformByUrl(url);
    }

    /**
     * 将excel中的mac地址与考号入库
     * @api {POST} /wisdom/user/excel-mac-import 将excel中的mac地址与考号入库
     * @apiName excelMacImport
     * @apiGroup 用户相关
     * @apiParam {file} file  excel文件
     * @apiParam {long} classId  班级id
     * @apiParamExample {formData} Request-Example:
     * {"classId":12221111,"file":"file"}
     */
    @ResponseBody
    @PostMapping(value = "excel-mac-import", consumes = "multipart/*", headers = "content-type=multipart/form-data")
    public Object excelMacImport(@RequestParam("file")MultipartFile file
            ,long classId){
        // The empty check must come before the name check, since the name is read from the file.
        if(Util.isEmpty(file)){
            throw ExceptionUtil.pEx("请上传文件");
        }
        // endsWith is case-sensitive: "a.XLS" and "a.xlsx" are both rejected, and only names
        // ending exactly in xls pass.
        if (!file.getOriginalFilename().endsWith("xls")){
            throw ExceptionUtil.pEx("必须上传excel文件");
        }
        // The teacher check runs after the cheap file checks and before the import, so the import
        // runs only if it returns normally.
        userClassOperService.checkTeacher(classId, SessionLocal.getUser().getId());
       return userBindMacExamService.excelMacImport(file,classId);
    }


    /**
     * @api {GET} /wisdom/user/export-student-info 老师-班级导出的学生信息表
     * @apiName exportStudentInfo
     * @apiGroup 用户相关
     * @apiParam {long} classId  班级id
     * @apiParamExample {json} Request-Example:
     * {
     *   "classId":12221111
     * }
     */
    @ResponseBody
    @RequestMapping("/export-student-info")
    public void exportStudentInfo(HttpServletResponse response,long classId) throws IOException {
        response.setCharacterEncoding("UTF-8");
        // A fresh Page is used, so the export holds whatever rows that default page returns.
        Page<?> page = userClassOperService.list4Student(classId, new Page());
        List<UserDetailDto> userDetailDtos = BeanTransferUtil.toList(page.getList(), UserDetailDto.class);
        System.out.println(userDetailDtos);
        // HSSF writes the binary .xls format. That matches the Student.xls name and the xls check
        // on import.
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("学生信息表");
        HSSFRow title = sheet.createRow(0);
        // POI row height is in twips (1/20 point), so 1500 gives 75 points for the multi-line
        // instruction text.
        short height=1500;//行高
        title.setHeight(height);
        //设置首行
        title.createCell(0).setCellValue("请填写学生对应的考号\n"+"不要修改学生姓名、用户名、性别信息,"+"考号对应的是文本格式");
        //表头
        HSSFRow header = sheet.createRow(1);
        // Row 0 holds instructions and row 1 this header, so student data starts at row 2.
        header.createCell(0).setCellValue("学生姓名");
        header.createCell(1).setCellValue("用户名");
        header.createCell(2).setCellValue("性别");
        header.createCell(3).setCellValue("考号");
        //遍历到excel中
        for (UserDetailDto user : userDetailDtos) {
            // getLastRowNum() + 1 appends below the last written row. The first student goes to
            // index 2 because the header is index 1.
            HSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
            //学生姓名
            row.createCell(0).setCellValue(user.getFullName());
            //用户名
            row.createCell(1).setCellValue(user.getName());
            //性别
            if (user.getGender() == 1) {
                // Genders other than 0, 1 and 2 leave column 2 without a cell.
                row.createCell(2).setCellValue("男");
            } else if (user.getGender() == 2) {
                row.createCell(2).setCellValue("女");
            }else if (user.getGender() == 0){
                row.createCell(2).setCellValue("保密");
            }
            //考号
            if(!Util.isEmpty(user.getTestNumber())){
                // Column 3 is always written. Students with no test number get a lone apostrophe,
                // so every data row has four columns.
                row.createCell(3).setCellValue("'"+user.getTestNumber());
            }else{
                row.createCell(3).setCellValue("'");
            }

        }

        // Headers are set before getOutputStream and write, because the response commits once body
        // bytes are sent.
        response.setContentType("application/octet-stream;charset=utf-8");
        response.setHeader("Content-Disposition", "attachment;filename=Student.xls");
        OutputStream outputStream = response.getOutputStream();
        wb.write(outputStream);
        outputStream.flush();
        outputStream.close();
    }


    /**
     * @api {POST} /wisdom/user/excel-student-import 将excel中的老师编辑的学生考号信息信息入库
     * @apiName exportStudentInfoImport
     * @apiGroup 用户相关
     * @apiParam {file} file  excel文件
     * @apiParam {long} classId 班级id
     * @apiParamExample {formData} Request-Example:
     * {"classId":12221111,"file":"file"}
     * @apiSuccessExample {JSON} Success-Response:
     * "更新成功"
     */
    @ResponseBody
    @PostMapping(value = "excel-student-import", consumes = "multipart/*", headers = "content-type=multipart/form-data")
    public Object exportStudentInfoImport(@RequestParam("file")MultipartFile file,long classId){
        // These are the same file and teacher checks as excel-mac-import, in the same order,
        // before anything is stored.
        if(Util.isEmpty(file)){
            throw ExceptionUtil.pEx("请上传文件");
        }
        if (!file.getOriginalFilename().endsWith("xls")){
            throw ExceptionUtil.pEx("必须上传excel文件");
        }
        userClassOperService.checkTeacher(classId, SessionLocal.getUser().getId());
        userBindMacExamService.exportStudentInfoImport(file,classId);
        return "更新成功";
    }

    /**
     * @api {GET} /wisdom/user/get-users-by-role 根据角色id，获取用户信息列表（包含角色信息）
     * @apiName getUserList
     * @apiGroup 用户相关
     * @apiParam {long} roleId 角色id
     * @apiParamExample {json} Request-Example:
     * {"roleId":3512}
     * @param roleId
     * @return （role是基础角色id（1超管，2学校，3年级，4老师，5 班级 ，8 组织）,列表也包含用户角色扩展表wd_user_detail的xid）
     */
    @ResponseBody
    @RequestMapping("/get-users-by-role")
    public Object getUserList(long roleId) {
        // roleId is a primitive long, so the check runs on a value and never on null.
        ExceptionUtil.checkEmptyBEx(roleId, "角色id不能为空");
        return userService.getUserListByRoleId(roleId);
    }


    /***
     * 根据科目供大家选择
     * @return
     */
    @ResponseBody
    @RequestMapping("/list-teacher-keyword")
    public Object listTeacherSearchKeyword(UserSeachKeywordParam userSeachKeywordParam, Page page){
        return userService.listTeacherSearchKeyword(userSeachKeywordParam, page);
    }

}
