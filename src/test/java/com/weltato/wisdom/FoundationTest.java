/*
 * Integration tests for feedback, user-join records, operation statistics, dictionary entries, the
 * public config and asynchronous handlers, all run through the MockMvc helpers of WebTestBase.
 * Most tests send a request as a chosen user, then unwrap the answer with ok or check the exact
 * message with refused. They then read the stored rows back through an injected service to confirm
 * what the endpoint wrote.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.weltato.wisdom.dto.FeedbackDto;
import com.weltato.wisdom.param.OperStatisticAdd;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.weltato.wisdom.service.FeedbackBaseService;
import com.weltato.wisdom.service.IOperStatisticBaseService;
import com.weltato.wisdom.service.IUserJoinRecordBaseService;
import com.weltato.wisdom.service.OperStatisticBaseService;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class FoundationTest extends WebTestBase {
    @Autowired
    private FeedbackBaseService feedbackBaseService;
    @Autowired
    private IUserJoinRecordBaseService userJoinRecordBaseService;
    /**
     * Declared as the interface, but the statistic test casts it to OperStatisticBaseService to
     * call get with the same add param it saved.
     */
    @Autowired
    private IOperStatisticBaseService operStatisticService;
    /**
     * Goes through the real server on the random port rather than MockMvc; it is used once to read
     * the raw status of a dictionary request sent with no parameters.
     */
    @Autowired
    private TestRestTemplate rest;

    @Test
    void feedbackIsStoredForTheSignedInUser() throws Exception {
        // The X-App-Id header is set on a raw builder because post() only adds X-User-Id; the
        // stored row must then carry appId 5.
        Map<String, String> feedback = Map.of("content", "很好用", "mobilePhone", "13800000001");
        // The data of the success answer is a plain text update-success message, not an object.
        assertEquals("更新成功", ok(call(71, MockMvcRequestBuilders
                .post("/wisdom/feedback/add").header("X-App-Id", 5).contentType("application/json")
                .content(JSON.writeValueAsString(feedback)))).asText());
        // Filtering on the creater_id column by user 71 finds exactly one row, which must hold the
        // app id from the header and the posted content.
        List<FeedbackDto> stored = feedbackBaseService.list(Map.of("creater_id", 71), new Page());
        assertEquals(1, stored.size());
        assertEquals(5, stored.get(0).getAppId());
        assertEquals("很好用", stored.get(0).getContent());

        // Empty content is refused with its own message even when the user is signed in.
        refused(post(71, "/wisdom/feedback/add", Map.of("content", "", "mobilePhone", "13800000001")), "反馈内容不能为空");
        // User id 0 makes call send no X-User-Id, so the same valid feedback is refused with the
        // login-required message.
        refused(post(0, "/wisdom/feedback/add", feedback), "请先登录");
    }

    @Test
    void userJoinCountsJoinsPerUserAndUsersPerType() throws Exception {
        // User 11 joins type 7 twice and user 12 once, which is three calls from two distinct
        // users.
        for (long userId : new long[] {11, 11, 12}) {
            ok(post(0, "/wisdom/user/join/add", Map.of("userId", userId, "type", 7)));
        }
        // The type statistic gives 2 for the calls 11, 11, 12, which matches the number of users,
        // not the number of calls.
        assertEquals(2, ok(get(0, "/wisdom/user/join/statistic?type=7")).get("num").asInt());
        // Each user's record counts that user's own joins: 2 for user 11 and 1 for user 12.
        assertEquals(2, userJoinRecordBaseService.get(new UserJoinRecordSearchParam(11, 7)).getNum());
        assertEquals(1, userJoinRecordBaseService.get(new UserJoinRecordSearchParam(12, 7)).getNum());

        // A userId of 0 is answered with success false; only the flag is checked here, not the
        // message.
        assertFalse(post(0, "/wisdom/user/join/add", Map.of("userId", 0, "type", 7)).get("success").asBoolean());
    }

    @Test
    void operStatisticStartsAtOneAndCountsUp() {
        OperStatisticAdd add = new OperStatisticAdd();
        add.setUserId(21);
        add.setType(3);
        // The same param is saved twice: the first save starts the row at 1 and the second counts
        // it up, so get returns 2.
        operStatisticService.save(add);
        operStatisticService.save(add);
        assertEquals(2, ((OperStatisticBaseService) operStatisticService).get(add).getNum());
    }

    @Test
    void dictionaryListAddUpdateDelete() throws Exception {
        // Kept in a variable so that a second add with the same parent, name and product type can
        // be checked as a duplicate.
        Map<String, Object> primary = Map.of("parentName", "学段", "name", "小学", "productType", 1);
        ok(post(1, "/wisdom/dictionary/add-dic", primary));
        ok(post(1, "/wisdom/dictionary/add-dic", Map.of("parentName", "学段", "name", "初中", "productType", 1)));
        refused(post(1, "/wisdom/dictionary/add-dic", primary), "字典值已存在！");
        // An empty parentName is refused inside the normal envelope with the parameter-error
        // message.
        refused(get(0, "/wisdom/dictionary/list?parentName=&productType=1"), "参数错误！");
        // With no query parameters at all, the answer is not the usual envelope; read through the
        // real server as a map, it reports status 500.
        assertEquals(500, rest.getForObject("/wisdom/dictionary/list", Map.class).get("status"));

        JsonNode list = ok(get(0, "/wisdom/dictionary/list?parentName=学段&productType=1"));
        assertEquals(2, list.size());
        // The test relies on the list following insertion order, so index 1 is the second entry
        // added.
        long juniorId = list.get(1).get("id").asLong();
        // Renaming the second entry to the first entry's name is refused, so the duplicate check
        // also covers updates.
        refused(post(1, "/wisdom/dictionary/update-dic", Map.of("id", juniorId, "parentName", "学段", "name", "小学", "productType", 1)), "字典值已存在！");
        ok(post(1, "/wisdom/dictionary/update-dic", Map.of("id", juniorId, "parentName", "学段", "name", "高中", "productType", 1)));
        assertEquals("高中", ok(get(0, "/wisdom/dictionary/list?parentName=学段&productType=1")).get(1).get("name").asText());

        // Deleting needs a signed-in user; the same id deleted by user 1 then answers 1 and leaves
        // one entry in the list.
        refused(get(0, "/wisdom/dictionary/del-dic?id=" + juniorId), "请先登录");
        assertEquals(1, ok(get(1, "/wisdom/dictionary/del-dic?id=" + juniorId)).asInt());
        assertEquals(1, ok(get(0, "/wisdom/dictionary/list?parentName=学段&productType=1")).size());
    }

    @Test
    void configAnswersThePublicSettings() throws Exception {
        // The configured file server base URL includes its trailing slash; UserTest expects the
        // same prefix on picture and upload URLs.
        assertEquals("http://localhost:8080/fileserver/", ok(get(0, "/wisdom/config/get")).get("fileServerUrl").asText());
    }

    @Test
    void asyncHandlersFreeTheRequestThread() throws Exception {
        long start = System.currentTimeMillis();
        // The first perform must come back async-started in under 4 s, which shows the handler
        // does not hold the request thread.
        MvcResult started = mvc.perform(MockMvcRequestBuilders.get("/anyc/testCallable")).andReturn();
        assertTrue(started.getRequest().isAsyncStarted());
        assertTrue(System.currentTimeMillis() - start < 4000);
        // The dispatched result arrives at least 5 s after the start, so the earlier check
        // measured only the release of the thread.
        assertEquals("succeed!", ok(answer(mvc.perform(asyncDispatch(started)).andReturn())).asText());
        assertTrue(System.currentTimeMillis() - start >= 5000);

        // Two rounds check that the deferred result can be set again after one has completed.
        for (int round = 0; round < 2; round++) {
            MvcResult waiting = mvc.perform(MockMvcRequestBuilders.get("/test/testDeferredResult")).andReturn();
            // A 300 ms wait throws IllegalStateException while the deferred result is still unset,
            // which proves the request is parked.
            assertThrows(IllegalStateException.class, () -> waiting.getAsyncResult(300));
            // A separate request sets the pending result; only after that can the parked request
            // be dispatched.
            ok(get(0, "/test/setDeferredResult"));
            assertEquals("Test result!", ok(answer(mvc.perform(asyncDispatch(waiting)).andReturn())).asText());
        }
    }

    /**
     * Reads the dispatched response directly, because call() would perform a second async dispatch
     * of its own.
     */
    private static JsonNode answer(MvcResult result) throws Exception {
        return JSON.readTree(result.getResponse().getContentAsByteArray());
    }
}
