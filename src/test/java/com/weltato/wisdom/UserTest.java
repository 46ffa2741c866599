/*
 * Integration tests for user details, searches, login, class friends, profile fields, upload
 * addresses, Excel import and export, and the per-user navigation cache. Most tests register fresh
 * users with distinct phone numbers and build classes through addClass. Results are read back
 * through the endpoints, with UserDao and the Redis DAO used to check stored values directly.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.weltato.wisdom.dao.UserDao;
import com.we.core.redis.IRedisDao;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class UserTest extends WebTestBase {
    @Autowired
    private IRedisDao redisDao;
    @Autowired
    private UserDao userDao;

    @Test
    void detailsSearchesAndLoginCheck() throws Exception {
        long teacher = register("ut1", 4, "13500000001");
        // Subject 305 is set first so that the subjectId filter of the keyword search can find
        // this teacher.
        ok(post(teacher, "/wisdom/usersubject/update-teacher-subject", Map.of("subjectIds", List.of(305))));
        assertEquals("ut1", ok(get(teacher, "/wisdom/user/detail")).get("name").asText());
        // User 1 looks up the new user by name; an empty name is refused.
        assertEquals(teacher, ok(get(1, "/wisdom/user/findUserByName?name=ut1")).get("id").asLong());
        refused(get(1, "/wisdom/user/findUserByName?name="), "用户名不能为空");
        assertEquals(1, ok(post(1, "/wisdom/user/users-detail", Map.of("userIdList", List.of(teacher)))).size());
        assertTrue(ok(get(1, "/wisdom/user/get-users-by-role?roleId=4")).findValuesAsText("name").contains("ut1"));
        // Keyword ut and subject 305 together narrow the page to one teacher.
        JsonNode found = ok(get(1, "/wisdom/user/list-teacher-keyword?keyword=ut&subjectId=305&pageSize=5"));
        assertEquals(1, found.get("total").asInt());
        assertEquals("[305]", ok(get(teacher, "/wisdom/user/findUserScopeByUserId")).get("subjectIds").toString());

        // The phone number as account with the right password answers success with null data.
        assertTrue(ok(post(0, "/wisdom/user/loginCheck", Map.of("account", "13500000001", "password", "pw"))).isNull());
        // The name as account with a wrong password is refused with one combined
        // account-or-password message.
        refused(post(0, "/wisdom/user/loginCheck", Map.of("account", "ut1", "password", "bad")), "账号或密码错误");
    }

    @Test
    void classmatesAreFriendsUntilDeleted() throws Exception {
        long teacher = register("ut2", 4, "13500000002");
        long student = register("us2", 6, "13500000003");
        long classmate = register("us3", 6, "13500000004");
        // Both students are added to the new class by the teacher, and the class id is taken from
        // the create answer.
        long classId = addClass(teacher, 3001, "三年级1班", student, classmate).get("id").asLong();
        JsonNode classes = ok(get(student, "/wisdom/user/getUserClass"));
        assertEquals(1, classes.get("classType").asInt());
        assertEquals(classId, classes.get("classList").get(0).get("id").asLong());
        // The student's friends are the other members of the class: the teacher and the classmate.
        assertEquals(2, ok(get(student, "/wisdom/user/getUserFriend")).size());
        ok(get(student, "/wisdom/user/delete-friend?friendId=" + classmate));
        assertEquals("[ut2]", ok(get(student, "/wisdom/user/getUserFriend")).findValuesAsText("name").toString());
        // After the deletion only the teacher remains, and deleting the same classmate again is
        // refused.
        refused(get(student, "/wisdom/user/delete-friend?friendId=" + classmate), "不是好友");
    }

    @Test
    void profilePicturesAndPlatforms() throws Exception {
        long user = register("ut4", 4, "13500000005");
        ok(post(user, "/wisdom/user/update-avatar", Map.of("avatar", "avatar/a.png")));
        // Gender 3 is refused; gender 2 is stored.
        refused(get(user, "/wisdom/user/update-gender?gender=3"), "性别参数错误");
        ok(get(user, "/wisdom/user/update-gender?gender=2"));
        ok(post(user, "/wisdom/user/update", Map.of("testNumber", "T01")));
        ok(post(user, "/wisdom/user/update-name", Map.of("fullName", "赵老师")));
        // userId 0 answers for the signed-in user, showing the name, gender and test number set
        // just above.
        JsonNode detail = ok(get(user, "/wisdom/user/detail?userId=0"));
        assertEquals("赵老师 2 T01", detail.get("fullName").asText() + " " + detail.get("gender") + " " + detail.get("testNumber").asText());
        // One name change leaves edit_times at 4.
        assertEquals(4, ok(get(user, "/wisdom/user/edit-name-atuh")).get("edit_times").asInt());

        JsonNode picture = ok(get(user, "/wisdom/user/get-pictures?userId=" + user + "&roleId=4&platformId=3008"));
        // The url is the configured file server base followed by the stored avatar path; sign is
        // read as raw JSON text.
        assertEquals("http://localhost:8080/fileserver/avatar/a.png 2", picture.get("url").asText() + " " + picture.get("sign"));
        // User 1 may not change another user's avatar; the user may change their own.
        refused(post(1, "/wisdom/user/update-avatar-byuserid", Map.of("userId", user, "avatar", "avatar/b.png")), "无权操作");
        ok(post(user, "/wisdom/user/update-avatar-byuserid", Map.of("userId", user, "avatar", "avatar/b.png")));
        assertEquals("avatar/b.png", ok(get(user, "/wisdom/user/detail?userId=0")).get("avatar").asText());
        assertEquals(3008, ok(get(user, "/wisdom/user/get-platform?userId=" + user + "&platformId=3008")).get("id").asInt());
        // The login URL is matched to a platform, whose name is answered.
        assertEquals("智慧教育平台", ok(get(0, "/wisdom/user/get-platform-url?url=http://localhost/login")).get("name").asText());
    }

    @Test
    void uploadAddressesAreSignedAndCachedADay() throws Exception {
        // The path is per user under upload/41/ and must be fetched first, since the cached URL is
        // looked up under UploadDir: plus this path.
        String path = ok(get(41, "/wisdom/user/get-upload-path")).asText();
        assertTrue(path.startsWith("upload/41/"));
        String url = ok(get(41, "/wisdom/user/get-upload-url")).asText();
        assertEquals(url, redisDao.get("UploadDir:" + path));
        assertTrue(url.startsWith("http://localhost:8080/fileserver/upload?target=" + path + "&expires="));
        // The extend value switches the target folder to question/41/.
        assertTrue(ok(get(41, "/wisdom/user/get-upload-url?extend=client_upload_html_string")).asText().contains("target=question/41/"));
        // The filename URL carries a sign parameter.
        assertTrue(ok(get(41, "/wisdom/user/fileserver/get-file-upload-url-filename?saveFilePath=/pic/x.png")).asText().contains("&sign="));
    }

    @Test
    void studentSheetsExportAndImportTestNumbersAndMacs() throws Exception {
        long teacher = register("ut5", 4, "13500000006");
        long student = register("us5", 6, "13500000007");
        long classId = addClass(teacher, 3001, "三年级2班", student).get("id").asLong();
        // Read as raw bytes with the header set by hand, because call() would try to parse the
        // workbook as JSON.
        byte[] exported = mvc.perform(MockMvcRequestBuilders.get("/wisdom/user/export-student-info?classId=" + classId)
                .header("X-User-Id", teacher)).andReturn().getResponse().getContentAsByteArray();
        HSSFWorkbook workbook = new HSSFWorkbook(new java.io.ByteArrayInputStream(exported));
        HSSFSheet sheet = workbook.getSheetAt(0);
        // The student is on row 2 (zero-based), with the name in column 1.
        assertEquals("us5", sheet.getRow(2).getCell(1).getStringCellValue());
        // Column 3 holds the test number; the leading apostrophe is written into the cell, and the
        // imported value must come out as 20240105 without it.
        sheet.getRow(2).getCell(3).setCellValue("'20240105");
        // Only a teacher of the class may import; the student's upload is refused.
        refused(upload(student, "excel-student-import", "s.xls", workbook, classId), "只有班级的老师可以操作");
        ok(upload(teacher, "excel-student-import", "s.xls", workbook, classId));
        assertEquals("20240105", ok(get(teacher, "/wisdom/user/detail?userId=" + student)).get("testNumber").asText());

        HSSFWorkbook macs = new HSSFWorkbook();
        // The MAC sheet puts data on row 1, with the MAC in column 0 and in column 1 the test
        // number set by the first import.
        macs.createSheet().createRow(1).createCell(0).setCellValue("AA:BB:CC:DD:EE:FF");
        macs.getSheetAt(0).getRow(1).createCell(1).setCellValue("20240105");
        refused(upload(student, "excel-mac-import", "m.xls", macs, classId), "只有班级的老师可以操作");
        // The import answers 1, and the student's row then holds the MAC.
        assertEquals(1, ok(upload(teacher, "excel-mac-import", "m.xls", macs, classId)).asInt());
        assertEquals("AA:BB:CC:DD:EE:FF", userDao.selectById(student).getMac());
        // A .txt file name is refused even though the content is a valid workbook.
        refused(upload(teacher, "excel-student-import", "s.txt", macs, classId), "必须上传excel文件");
    }

    /**
     * Writes the workbook to bytes and posts it as the multipart part named file, with classId as
     * a form parameter; the Excel content type is fixed whatever the file name.
     */
    private JsonNode upload(long userId, String action, String fileName, HSSFWorkbook workbook, long classId) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return call(userId, MockMvcRequestBuilders.multipart("/wisdom/user/" + action)
                .file(new MockMultipartFile("file", fileName, "application/vnd.ms-excel", out.toByteArray())).param("classId", String.valueOf(classId)));
    }

    @Test
    void navigationIsCachedPerUser() throws Exception {
        // The content is kept as a string per user and type; user 52 has none stored, so the data
        // is JSON null.
        ok(post(51, "/wisdom/cache/set-navigation", Map.of("type", 2, "content", "[{\"id\":1}]")));
        assertEquals("[{\"id\":1}]", ok(get(51, "/wisdom/cache/get-navigation?type=2")).asText());
        assertTrue(ok(get(52, "/wisdom/cache/get-navigation?type=2")).isNull());
    }
}
