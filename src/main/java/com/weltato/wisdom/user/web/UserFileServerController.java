/*
 * Serves GET endpoints under /wisdom/user/fileserver that each return an upload URL built by
 * FilePathService. Every handler forwards its input unchanged and adds no checks of its own.
 * getSplitUploadUrl is the only one tied to the logged-in user. The others rely on a path or file
 * name sent by the client, or on the fixed project prefix.
 */
package com.weltato.wisdom.user.web;

import com.weltato.fileserver.service.FilePathService;
import com.we.sso.client.util.SessionLocal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/user/fileserver")
public class UserFileServerController {

    @Autowired
    private FilePathService filePathService;

    /**
     * Fixed directory prefix used by getProjectUploadUrl, so every caller gets a URL for the same
     * "project/" location.
     */
    private static final String PROJECT_PATH = "project/";

    @ResponseBody
    @RequestMapping(value = "/get-split-upload-url", method = RequestMethod.GET)
    public Object getSplitUploadUrl() {
        // The id comes from the user that SessionLocal holds for the current request, so the
        // result differs per caller.
        return filePathService.getSplitUploadUrl(SessionLocal.getUser().getId());
    }

    @ResponseBody
    @RequestMapping(value = "/get-html-upload-url", method = RequestMethod.GET)
    public Object getHtmlUploadUrl(String saveFileName){
        // saveFileName is bound from the query string as received, and is null when the parameter
        // is absent.
        return filePathService.GetHtmlUploadURL(saveFileName);
    }


    @ResponseBody
    @RequestMapping(value = "/get-project-upload-url", method = RequestMethod.GET)
    public Object getProjectUploadUrl(){
        return filePathService.getUploadUrl(PROJECT_PATH, false);
    }

    /**
     * 客户端指定存储路径接口
     * @api {GET} /wisdom/user/fileserver/get-file-upload-url 获取上传路径(客户端指定存储路径)
     * @apiName getFileUploadUrl
     * @apiGroup 文件服务器相关
     * @apiParam {String} saveFilePath 存储路径(例：/pic/aa/)
     * @apiParamExample {json} Request-Example:
     * {"saveFilePath":"/pic/aa/"}
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/get-file-upload-url", method = RequestMethod.GET)
    public Object getFileUploadUrl(String saveFilePath) {
        // The client picks the directory, for example "/pic/aa/". It is passed with the same false
        // flag as the project endpoint.
        return filePathService.getUploadUrl(saveFilePath, false);
    }


    /**
     * 获取上传路径(带文件名称的)
     * @api {GET} /wisdom/user/fileserver/get-file-upload-url-filename 获取上传路径(带文件名称的)
     * @apiName getFileUploadUrlFileName
     * @apiGroup 文件服务器相关
     * @apiParam {String} saveFilePath 相对路径与文件名 例：“/pic/aa/xx.png”
     * @apiParamExample {json} Request-Example:
     * {"saveFilePath":"/pic/aa/xx.png"}
     * @param saveFilePath
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/get-file-upload-url-filename", method = RequestMethod.GET)
    public Object getFileUploadUrlFileName(String saveFilePath){
        // Unlike getFileUploadUrl, the path here ends in a file name, such as "/pic/aa/xx.png",
        // and goes to getUploadUrlFileName.
        return filePathService.getUploadUrlFileName(saveFilePath, false);
    }
}
