/*
 * Exercises class management end to end and checks each reply or refusal message. Teachers create
 * classes that get a six-character join code, then find, list, page, rename and delete them.
 * Students join by code or are added and removed by the teacher, and the tests check refusals for
 * callers without the teacher's rights. A third test places students in a school and filters them
 * by keyword and by class.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ClassTest extends WebTestBase {

    @Test
    void classesAreCreatedJoinedByCodeAndDeletedByTheirTeacher() throws Exception {
        long teacher = register("ct1", 4, "13600000001");
        long student = register("cs1", 6, "13600000002");
        JsonNode created = addClass(teacher, 2001, "一年级1班");
        long classId = created.get("id").asLong();
        String code = created.get("code").asText();
        // Each new class gets a 6-character code that come-in and the find and list endpoints use.
        assertEquals(6, code.length());
        // The creating teacher is listed as the class's first teacher member.
        assertEquals(teacher, ok(get(teacher, "/wisdom/userclass/list4teacher?classId=" + classId)).get("list").get(0).get("id").asLong());
        assertEquals(classId, ok(get(teacher, "/wisdom/class/find-by-code?code=" + code)).get("id").asLong());
        assertEquals(1, ok(get(teacher, "/wisdom/class/list-with-code?code=" + code)).get("total").asInt());
        // The name search matches part of the class name.
        assertEquals(1, ok(get(teacher, "/wisdom/class/list-with-code-or-name?keyWord=一年级1")).get("total").asInt());

        addClass(teacher, 2001, "一年级2班");
        // Page 2 with size 1 holds the second class, so the earlier class is listed first.
        JsonNode page = ok(get(teacher, "/wisdom/class/list?organizationId=2001&pageNumber=2&pageSize=1"));
        assertEquals(2, page.get("total").asInt());
        assertEquals("一年级2班", page.get("list").get(0).get("name").asText());
        ok(post(teacher, "/wisdom/class/update", Map.of("id", classId, "name", "一(1)班")));
        JsonNode detail = ok(get(teacher, "/wisdom/class/detail?classId=" + classId));
        assertEquals("一(1)班 11", detail.get("name").asText() + " " + detail.get("gradeId"));

        ok(post(student, "/wisdom/userclass/come-in", Map.of("code", code)));
        // Joining twice, or with an unknown code, is refused.
        refused(post(student, "/wisdom/userclass/come-in", Map.of("code", code)), "已在该班级中");
        refused(post(student, "/wisdom/userclass/come-in", Map.of("code", "NOCODE")), "班级不存在");
        // Only the class's teacher may delete it; after deletion its detail reports the class as
        // missing.
        refused(post(student, "/wisdom/class/delete", Map.of("classId", classId)), "只有班级的老师可以操作");
        ok(post(teacher, "/wisdom/class/delete", Map.of("classId", classId)));
        refused(get(teacher, "/wisdom/class/detail?classId=" + classId), "班级不存在");
    }

    @Test
    void membersAreAddedByTeachersAndLeaveOrAreRemoved() throws Exception {
        long teacher = register("ct2", 4, "13600000003");
        long student = register("cs2", 6, "13600000004");
        // userclass/add creates a class for the teacher in organization 1001 and returns its id.
        long classId = ok(post(teacher, "/wisdom/userclass/add", Map.of("organizationId", 1001, "name", "二年级1班"))).get("id").asLong();
        Map<String, Long> membership = Map.of("userId", student, "classId", classId);
        // check-appl-auth is true while the student is outside the class and false once the
        // student is added.
        assertTrue(ok(post(student, "/wisdom/userclass/check-appl-auth", membership)).asBoolean());
        refused(post(student, "/wisdom/userclass/add-user", membership), "只有班级的老师可以操作");
        // Only the class teacher can add members, and only students can be added.
        refused(post(teacher, "/wisdom/userclass/add-user", Map.of("userId", teacher, "classId", classId)), "只能添加学生");
        ok(post(teacher, "/wisdom/userclass/add-user", membership));
        JsonNode count = ok(get(teacher, "/wisdom/userclass/count?classId=" + classId));
        assertEquals(1, count.get("studentNum").asInt());
        // The creating teacher counts as the class's one teacher.
        assertEquals(1, count.get("teacherNum").asInt());
        assertTrue(ok(post(teacher, "/wisdom/userclass/exist", membership)).asBoolean());
        assertFalse(ok(post(student, "/wisdom/userclass/check-appl-auth", membership)).asBoolean());
        assertEquals("cs2", ok(get(teacher, "/wisdom/userclass/list4student?classId=" + classId)).get("list").get(0).get("name").asText());

        refused(post(student, "/wisdom/userclass/delete", Map.of("userId", teacher, "classId", classId)), "只有班级的老师可以操作");
        // A student may remove itself but not the teacher; a second removal is refused because the
        // student has already left.
        ok(post(student, "/wisdom/userclass/delete", membership));
        refused(post(student, "/wisdom/userclass/delete", membership), "该用户不在班级中");
        ok(post(teacher, "/wisdom/userclass/add-user", membership));
        // The teacher can remove the student with delete or direct-delete; after the last removal,
        // has-class is false for the student.
        ok(post(teacher, "/wisdom/userclass/delete", membership));
        ok(post(teacher, "/wisdom/userclass/add-user", membership));
        ok(post(teacher, "/wisdom/userclass/direct-delete", membership));
        assertFalse(ok(get(teacher, "/wisdom/userclass/has-class?userId=" + student)).asBoolean());
    }

    @Test
    void schoolStudentsByKeywordAndClass() throws Exception {
        long teacher = register("ct3", 4, "13600000005");
        long student = register("cs3", 6, "13600000006");
        for (long id : new long[] {student, register("cs4", 6, "13600000007")}) {
            // Both students are placed in school 1002 before the class is made.
            ok(post(teacher, "/wisdom/userschool/add", Map.of("userId", id, "organizationId", 1002)));
        }
        // addClass's extra argument puts this student into the new class, as the class filter
        // below shows.
        long classId = addClass(teacher, 1002, "高一1班", student).get("id").asLong();

        // The keyword 张 matches both students, while cs4 matches only one.
        assertEquals(2, ok(get(teacher, "/wisdom/userbusiness/school-student?organizationId=1002&keyword=张")).get("total").asInt());
        assertEquals(1, ok(get(teacher, "/wisdom/userbusiness/school-student?organizationId=1002&keyword=cs4")).get("total").asInt());
        // With classId, v1.0 narrows the list to class members, here only student.
        JsonNode inClass = ok(get(teacher, "/wisdom/userbusiness/school-student/v1.0?organizationId=1002&classId=" + classId));
        assertEquals(1, inClass.get("total").asInt());
        assertEquals(student, inClass.get("list").get(0).get("id").asLong());
    }
}
