// Stand-in for the file-server client: builds upload paths and signed upload URLs on the file server
// named by the wisdom.config.fileServerUrl setting, without network.
package com.weltato.fileserver.service;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class FilePathService {
    private static final long VALID_SECONDS = 86400;

    @Value("${wisdom.config.fileServerUrl}")
    private String fileServerUrl;

    @Value("${fileserver.secret:wisdom}")
    private String secret;

    public String createUploadPath(long userId) {
        return "upload/" + userId + "/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/";
    }

    private String signedUrl(String action, String target) {
        long expires = System.currentTimeMillis() / 1000 + VALID_SECONDS;
        String sign = DigestUtils.md5DigestAsHex((secret + action + target + expires).getBytes(StandardCharsets.UTF_8));
        return fileServerUrl + action + "?target=" + target + "&expires=" + expires + "&sign=" + sign;
    }

    public String getUploadUrl(long userId) {
        return getUploadUrl(createUploadPath(userId), false);
    }

    public String getClientUploadHtmlUrlByType(long userId, String type) {
        return signedUrl("upload/html", type + "/" + userId + "/");
    }

    public String getSplitUploadUrl(long userId) {
        return signedUrl("upload/split", createUploadPath(userId));
    }

    public String GetHtmlUploadURL(String saveFileName) {
        return signedUrl("upload/html", saveFileName);
    }

    public String getUploadUrl(String path, boolean overwrite) {
        return signedUrl("upload", path);
    }

    public String getUploadUrlFileName(String path, boolean overwrite) {
        return signedUrl("upload/file", path);
    }
}
