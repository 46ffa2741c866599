/*
 * Shared base for the integration tests: it sends requests as a user chosen through an X-User-Id
 * header, unwraps the JSON envelope and offers helpers to register users and build classes. Every
 * request helper goes through call, which adds the header, finishes any asynchronous handler with
 * one dispatch and parses the body. ok and refused then read success, data and msg from that
 * envelope.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Requests through the started program's MVC stack (its server runs too, for the WeChat stand-in), H2 in memory and the local Redis; answers read from the envelope. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:h2:mem:wisdom;MODE=MySQL;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
public abstract class WebTestBase {
    /**
     * Static, so the static ok and refused methods and every subclass share the same mapper for
     * writing bodies and reading answers.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    protected JsonNode get(long userId, String url) throws Exception {
        return call(userId, MockMvcRequestBuilders.get(url));
    }

    protected JsonNode post(long userId, String url, Object body) throws Exception {
        // A String body is sent as-is so that tests can post hand-written JSON; any other object
        // is serialized by Jackson.
        return call(userId, MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.writeValueAsString(body)));
    }

    protected JsonNode call(long userId, MockHttpServletRequestBuilder request) throws Exception {
        // An id of 0 or less sends no header, which the tests use for anonymous requests.
        if (userId > 0) {
            request.header("X-User-Id", userId);
        }
        MvcResult result = mvc.perform(request).andReturn();
        // Callable and DeferredResult handlers leave the request async-started; one dispatch waits
        // for their result, so a DeferredResult that nobody sets would fail here, and
        // FoundationTest performs those requests itself.
        if (result.getRequest().isAsyncStarted()) {
            result = mvc.perform(asyncDispatch(result)).andReturn();
        }
        // Parsed from bytes, so Jackson detects the encoding of the Chinese text itself instead of
        // relying on the response's character encoding.
        return JSON.readTree(result.getResponse().getContentAsByteArray());
    }

    /** a new user (password "pw") */
    protected long register(String name, int roleId, String phone) throws Exception {
        // Every registered user gets the same realname, which the scope-manager test expects as
        // both the full name and the creator name.
        return ok(post(0, "/wisdom/register/phone-register",
                java.util.Map.of("name", name, "password", "pw", "realname", "张三", "roleId", roleId, "phoneNum", phone))).get("id").asLong();
    }

    /** a class of the teacher's, with the students added by the teacher */
    protected JsonNode addClass(long teacher, long organizationId, String name, long... students) throws Exception {
        // Every class is made in term 1 and grade 11, and each student added by the teacher must
        // succeed.
        JsonNode created = ok(post(teacher, "/wisdom/class/add", java.util.Map.of("organizationId", organizationId, "termId", 1, "gradeId", 11, "name", name)));
        for (long student : students) {
            ok(post(teacher, "/wisdom/userclass/add-user", java.util.Map.of("userId", student, "classId", created.get("id").asLong())));
        }
        return created;
    }

    /** the data of a successful answer */
    protected static JsonNode ok(JsonNode answer) {
        // The whole answer is the failure message, so a failing test shows the server's msg.
        assertTrue(answer.get("success").asBoolean(), answer.toString());
        return answer.get("data");
    }

    protected static void refused(JsonNode answer, String msg) {
        // Both the failure flag and the exact message text are required; the message is compared
        // in full.
        assertEquals(false, answer.get("success").asBoolean(), answer.toString());
        assertEquals(msg, answer.get("msg").asText());
    }
}
