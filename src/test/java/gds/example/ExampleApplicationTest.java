package gds.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Description: 经示例宿主应用的三项日志任务<br>
 *
 */
@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void loggedInUserCallRecordsUserAndTranslatedSummary() throws Exception {
		// Both requests share one session object, so the user stored by /login is visible to the
		// /users call.
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/login").session(session).param("personID", "admin01")
				.param("personName", "管理员").param("departmentID", "D01")
				.param("departmentName", "信息中心")).andExpect(status().isOk());
		mockMvc.perform(post("/users").session(session).param("name", "张三")
				.param("sex", "1")).andExpect(status().isOk());

		// The row is looked up by the translated text, because sex code 1 is expected to appear in
		// the summary as its label.
		Map<String, Object> row = awaitRow("新增用户张三，性别男");
		assertEquals("用户管理", row.get("MODULE_FORM"));
		assertEquals("用户新增页", row.get("LOG_FROM"));
		assertEquals("新增", row.get("LOG_TYPE"));
		assertEquals("admin01", row.get("HANDLER"));
		assertEquals("管理员", row.get("HANDLER_NAME"));
		assertEquals("D01", row.get("HANDLER_DEPARTMENT_ID"));
		assertEquals("信息中心", row.get("HANDLER_DEPARTMENT_NAME"));
		assertEquals("127.0.0.1", row.get("HOST_IP"));
		assertNotNull(row.get("OPRATE_TIME"));
	}

	@Test
	void anonymousCallRecordsEmptyUser() throws Exception {
		mockMvc.perform(post("/users").param("name", "李四").param("sex", "2"))
				.andExpect(status().isOk());

		Map<String, Object> row = awaitRow("新增用户李四，性别女");
		// With no user in the session, each handler field is expected to be an empty string rather
		// than null.
		assertEquals("", row.get("HANDLER"));
		assertEquals("", row.get("HANDLER_NAME"));
		assertEquals("", row.get("HANDLER_DEPARTMENT_ID"));
		assertEquals("", row.get("HANDLER_DEPARTMENT_NAME"));
		assertEquals("", row.get("HOST_IP"));
	}

	@Test
	void callerBuiltLogGetsTime() throws Exception {
		mockMvc.perform(post("/notices").param("content", "放假通知"))
				.andExpect(status().isOk());

		Map<String, Object> row = awaitRow("发布公告：放假通知");
		assertEquals("公告管理", row.get("MODULE_FORM"));
		assertEquals("公告发布页", row.get("LOG_FROM"));
		assertEquals("发布", row.get("LOG_TYPE"));
		assertNotNull(row.get("OPRATE_TIME"));
	}

	/**
	 * 日志异步写入：按摘要轮询，最多等待十秒.
	 */
	private Map<String, Object> awaitRow(final String aSummary) throws InterruptedException {
		// The ten-second deadline starts from the first query.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			List<Map<String, Object>> rows = jdbcTemplate
					.queryForList("SELECT * FROM operation_log WHERE summary = ?", aSummary);
			// Once the deadline passes, the size check still runs, so a missing row fails the test
			// instead of looping forever. A duplicate summary also fails, so each test needs a
			// summary of its own.
			if (!rows.isEmpty() || System.currentTimeMillis() > deadline) {
				assertEquals(1, rows.size());
				return rows.get(0);
			}
			// Short pause between polls so the asynchronous writer can commit.
			Thread.sleep(50);
		}
	}
}
