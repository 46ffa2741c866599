/*
 * Integration tests for areas, grades, terms, subjects, schools and school changes, reading seeded
 * reference data by fixed codes and ids. Users and classes that need no endpoint of their own are
 * inserted directly through UserDao and ClassDao with chosen ids. The endpoints are then checked
 * against those rows.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.weltato.wisdom.entity.UserEntity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SchoolTest extends WebTestBase {
    @Autowired
    private UserDao userDao;
    @Autowired
    private ClassDao classDao;

    /** a user of the shared user table, as registration makes them */
    protected UserEntity user(long id, long roleId, long organizationId) {
        // The caller picks the id so that later requests can pass it as X-User-Id; role and
        // organization decide how the school statistics count the user.
        UserEntity user = new UserEntity();
        user.setId(id);
        user.setName("u" + id);
        user.setFullName("用户" + id);
        user.setRoleId(roleId);
        user.setOrganizationId(organizationId);
        userDao.insert(user);
        return user;
    }

    /**
     * Inserts a class row with only id, school and term set; the class4subject and school
     * statistics endpoints read it.
     */
    private void classOf(long id, long organizationId, long termId) {
        ClassEntity classEntity = new ClassEntity();
        classEntity.setId(id);
        classEntity.setOrganizationId(organizationId);
        classEntity.setTermId(termId);
        classDao.insert(classEntity);
    }

    @Test
    void areasByLevel() throws Exception {
        // The expected lists fix the order of the names as well as the names themselves; each
        // level is queried by the code of its parent.
        assertEquals("[北京市, 广东省]", names(ok(get(0, "/wisdom/area/list4province"))));
        assertEquals("[广州市, 深圳市]", names(ok(get(0, "/wisdom/area/list4city?provinceCode=440000"))));
        assertEquals("[越秀区, 天河区]", names(ok(get(0, "/wisdom/area/list4District?cityCode=440100"))));
        assertEquals("海淀区", ok(get(0, "/wisdom/area/detail?areaCode=110108")).asText());
        // An empty province code is refused rather than listing every city.
        refused(get(0, "/wisdom/area/list4city?provinceCode="), "省代码不能为空");
    }

    @Test
    void gradesTermsAndSubjects() throws Exception {
        assertEquals("[七年级, 八年级, 九年级, 高一, 高二, 高三]", names(ok(get(0, "/wisdom/grade/list?organizationId=1002"))));
        assertEquals("[初中, 高中]", names(ok(get(0, "/wisdom/school/list-available-term?schoolId=1002"))));
        assertEquals(3, ok(get(301, "/wisdom/term/list4Term")).size());
        assertEquals("[语文, 数学, 英语]", names(ok(get(0, "/wisdom/subject/list?termId=1"))));
        assertEquals("物理", ok(get(0, "/wisdom/subject/detail?subjectId=204")).get("name").asText());
        // Answers a bare JSON array of ids, compared here as its compact text.
        assertEquals("[101,102]", ok(get(301, "/wisdom/subject/hasKnowledge?termId=1")).toString());

        classOf(3001, 1001, 3);
        // Class 3001 of school 1001 in term 3 yields five subjects; an unknown class id is
        // refused.
        assertEquals(5, ok(get(301, "/wisdom/subject/class4subject?classId=3001")).size());
        refused(get(301, "/wisdom/subject/class4subject?classId=3999"), "班级不存在");
    }

    @Test
    void teacherTermsAndSubjects() throws Exception {
        user(302, 4, 1001);
        user(303, 4, 1002);
        // Teacher 302 picks term 2, after which four subjects are offered to that user.
        ok(post(302, "/wisdom/term/update-term", Map.of("termIds", List.of(2))));
        assertEquals("[语文, 数学, 英语, 物理]", names(ok(get(302, "/wisdom/usersubject/list4subject?userId=302"))));
        ok(post(302, "/wisdom/usersubject/update-teacher-subject", Map.of("subjectIds", List.of(202, 204))));
        // Teacher 303 of school 1002 also takes subject 202, so the school filter alone keeps the
        // teacher list for school 1001 to one.
        ok(post(303, "/wisdom/usersubject/update-teacher-subject", Map.of("subjectIds", List.of(202))));
        assertEquals("[数学, 物理]", names(ok(get(302, "/wisdom/usersubject/list?teacherId=302"))));

        JsonNode teachers = ok(get(0, "/wisdom/school/list-subject-teacher?schoolId=1001&termId=2&subjectId=202"));
        assertEquals(1, teachers.size());
        assertEquals(302, teachers.get(0).get("id").asLong());
    }

    @Test
    void schoolsAndTheirStatistics() throws Exception {
        assertEquals("[天河第一中学]", names(ok(get(0, "/wisdom/school/list4School?code=440106"))));
        // The search pages with pageNumber and pageSize and reports total separately from list.
        JsonNode page = ok(get(0, "/wisdom/school/search?keyword=小学&pageNumber=1&pageSize=5"));
        assertEquals(1, page.get("total").asInt());
        assertEquals("海淀实验小学", page.get("list").get(0).get("name").asText());
        assertEquals("440106", ok(get(0, "/wisdom/school/detail?schoolId=1002")).get("areaCode").asText());

        user(311, 4, 1002);
        user(312, 6, 1002);
        user(313, 6, 1002);
        classOf(3002, 1002, 2);
        // One role-4 user, two role-6 users and one class in school 1002 give 1, 2 and 1; the
        // whole map is compared, so no other key may appear.
        assertEquals(Map.of("teacherNum", 1, "studentNum", 2, "classNum", 1),
                JSON.convertValue(ok(get(0, "/wisdom/school/information-statistics?schoolId=1002")), Map.class));
    }

    @Test
    void aUserChangesSchoolALimitedNumberOfTimes() throws Exception {
        user(321, 4, 0);
        ok(post(321, "/wisdom/userschool/add", Map.of("userId", 321, "organizationId", 1001)));
        // Once the school is set, a second add is refused; changes must go through update.
        refused(post(321, "/wisdom/userschool/add", Map.of("userId", 321, "organizationId", 1002)), "用户已有学校");
        // An unknown school id is refused.
        refused(post(321, "/wisdom/userschool/update", Map.of("userId", 321, "organizationId", 9)), "学校不存在");
        for (int i = 0; i < 3; i++) {
            // 1002 - i % 2 gives 1002, 1001, 1002, so each of the three updates really changes the
            // school.
            ok(post(321, "/wisdom/userschool/update", Map.of("userId", 321, "organizationId", 1002 - i % 2)));
        }
        // After three successful updates the next one is refused, and the remaining edit_times
        // reads 0.
        refused(post(321, "/wisdom/userschool/update", Map.of("userId", 321, "organizationId", 1002)), "修改学校次数已用完");
        assertEquals(0, ok(get(321, "/wisdom/userschool/edit-school-auth?userId=321")).get("edit_times").asInt());
        // The row keeps the school from the last successful update, 1002.
        assertEquals(1002, userDao.selectById(321L).getOrganizationId());
    }

    private static String names(JsonNode list) {
        return list.findValuesAsText("name").toString();
    }
}
