/*
 * Integration tests for roles, scope-manager assignments and quick navigation entries. Each test
 * starts from users made with register, so the role given at registration is the starting role.
 * Role changes are checked through what they open: the role list, the module list for product type
 * 2 and the scope-manager page.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RoleTest extends WebTestBase {

    @Test
    void rolesAreAddedOnceAndOpenTheirMenus() throws Exception {
        long teacher = register("rt1", 4, "13400000001");
        // userId 0 is treated as missing and refused.
        refused(get(teacher, "/wisdom/role/getUserRole?userId=0"), "用户id不能为空");
        // Role 4 was already given at registration, so adding it again is refused.
        refused(post(teacher, "/wisdom/role/addUserRole", Map.of("roleId", 4, "targetUserId", teacher)), "用户已有该角色");
        // An unknown role id is refused before anything is stored.
        refused(post(teacher, "/wisdom/role/addUserRole", Map.of("roleId", 99, "targetUserId", teacher)), "角色不存在");
        // With only the registration role, product type 2 lists two modules; the expected text
        // fixes their order too.
        assertEquals("[我的班级, 布置作业]", ok(post(teacher, "/wisdom/module/list", Map.of("product_type", 2))).findValuesAsText("name").toString());
        ok(post(teacher, "/wisdom/role/addUserRole", Map.of("roleId", 5, "targetUserId", teacher)));
        // Both the camel-case and the hyphenated paths are exercised; after them the user holds
        // roles 2, 4 and 5.
        ok(post(teacher, "/wisdom/role/add-user-role", Map.of("roleId", 2, "targetUserId", teacher)));
        assertEquals("[学校管理员, 老师, 班级管理员]", ok(get(teacher, "/wisdom/role/getUserRole?userId=" + teacher)).findValuesAsText("name").toString());
        // The two added roles bring only one more module into the list.
        assertEquals("[我的班级, 布置作业, 学校管理]", ok(post(teacher, "/wisdom/module/list", Map.of("product_type", 2))).findValuesAsText("name").toString());
    }

    @Test
    void scopeManagersAreListedWithNames() throws Exception {
        long admin = register("ra2", 2, "13400000002");
        long teacher = register("rt2", 4, "13400000003");
        // The admin first places the teacher in school 1001, whose name later appears in the
        // manager row.
        ok(post(admin, "/wisdom/userschool/add", Map.of("userId", teacher, "organizationId", 1001)));
        ok(post(teacher, "/wisdom/usersubject/update-teacher-subject", Map.of("subjectIds", List.of(101, 102))));
        // roleHeadId is sent as a string while scopeIds is a list; this makes the teacher a role-3
        // manager over scope 103.
        ok(post(admin, "/wisdom/user/manager-role/add", Map.of("roleHeadId", "3", "scopeIds", List.of(103), "userId", teacher)));
        // Deleting role 5, which this teacher was never given, still answers success.
        ok(post(admin, "/wisdom/user/role/delete", Map.of("roleId", 5, "targetUserId", teacher)));
        JsonNode row = ok(get(admin, "/wisdom/user/scope-manager/list?roleId=3&name=rt2&pageSize=5")).get("list").get(0);
        // The row combines the user name, the real name, the creator's real name, the school name
        // and the subject names; both real names are the fixed realname from register.
        assertEquals("rt2 张三 张三 海淀实验小学 英语", row.get("userName").asText() + " " + row.get("fullName").asText() + " "
                + row.get("createrFullName").asText() + " " + row.get("schoolName").asText() + " " + row.get("subjectNames").asText());
        // A name with no match gives an empty page with total 0 rather than a refusal.
        assertEquals(0, ok(get(admin, "/wisdom/user/scope-manager/list?roleId=3&name=nobody")).get("total").asInt());
        // Deleting role 3 answers 1; after it the role-3 page for the teacher is empty and the
        // teacher's subject list is empty too.
        assertEquals(1, ok(post(admin, "/wisdom/user/role/delete", Map.of("roleId", 3, "targetUserId", teacher))).asInt());
        assertEquals(0, ok(get(admin, "/wisdom/user/scope-manager/list?roleId=3&targetUserId=" + teacher)).get("total").asInt());
        assertEquals(0, ok(get(admin, "/wisdom/usersubject/list?teacherId=" + teacher)).size());
    }

    @Test
    void quickNavigationAddListUpdateDelete() throws Exception {
        long user = register("rt3", 4, "13400000004");
        // Hand-written JSON mixing snake_case and camelCase keys, sent as a String so that post()
        // passes it through unchanged.
        String entries = "[{\"is_show\":1,\"roleId\":4,\"module_detail_id\":1,\"userId\":" + user + ",\"platform\":7},"
                + "{\"is_show\":1,\"roleId\":4,\"module_detail_id\":2,\"userId\":" + user + ",\"platform\":7}]";
        ok(post(user, "/wisdom/module/quick/batch-add", entries));
        // Posting the same batch twice must not duplicate entries: the list still holds details 1
        // and 2 only.
        ok(post(user, "/wisdom/module/quick/batch-add", entries));
        JsonNode list = ok(post(user, "/wisdom/module/quick/list", Map.of("roleId", 4, "swimLane", 0)));
        assertEquals("[1, 2]", list.findValuesAsText("module_detail_id").toString());
        // The ids are joined into one comma-separated string and userId is an empty string; the
        // update hides both entries with is_show 0.
        ok(post(user, "/wisdom/module/quick/batch-update", Map.of("userId", "", "ids", list.get(0).get("id").asText() + "," + list.get(1).get("id").asText(), "is_show", 0)));
        ok(post(user, "/wisdom/module/quick/batch-delete", Map.of("userId", user, "moduleDetailIds", List.of(1))));
        // Listing without swimLane still finds the one remaining entry, which is now hidden.
        list = ok(post(user, "/wisdom/module/quick/list", Map.of("roleId", 4)));
        assertEquals("[2] [0]", list.findValuesAsText("module_detail_id") + " " + list.findValuesAsText("is_show"));
    }
}
