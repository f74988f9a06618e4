/*
 * Tests the group details screen and its rename screen against scripted chat endpoints. setUp
 * answers the member list for every test. open then answers the group info with a chosen
 * creatorId: u1 makes the user the owner, and u2 makes them a plain member. A rename runs through
 * UpdateGroupInfoActivity, built from the Intent the details screen started, and is checked
 * against the last recorded groupUpdate request. Quitting goes through a confirm dialog before
 * outGroup is sent.
 */
package com.obbero.lifefinancialstreet.view.contact;

import static com.obbero.lifefinancialstreet.StartApp.idleUntil;
import static com.obbero.lifefinancialstreet.StartApp.tap;
import static com.obbero.lifefinancialstreet.StartApp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.server.BackendServer;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A group's details, renamed by its owner or quit by a member. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGroupChatDetailTest extends ChatTestSupport {

	@Before
	public void setUp() throws Exception {
		// There are two members here. The grid adds one invite cell, which is why open waits for a
		// count of 3.
		server.answer("api/chat/groupMember.json", "{\"code\":1,\"data\":[{\"userId\":\"u1\",\"realName\":\"Amy\"},"
				+ "{\"userId\":\"u2\",\"realName\":\"Bob\"}]}");
	}

	/** As the group chat's title button opens it. */
	private ActivityGroupChatDetail open(String creatorId) throws Exception {
		// creatorId decides owner or member. The ids g1 and em1 match the Intent extras built
		// below.
		server.answer("api/chat/getGroupInfo.json", "{\"code\":1,\"data\":{\"creatorId\":\"" + creatorId
				+ "\",\"groupId\":\"g1\",\"emGroupId\":\"em1\",\"name\":\"读书会\"}}");
		Intent intent = new Intent(app, ActivityGroupChatDetail.class).putExtra("groupId", "g1").putExtra("emGroupId", "em1");
		ActivityGroupChatDetail detail = Robolectric.buildActivity(ActivityGroupChatDetail.class, intent).setup().get();
		GridView members = (GridView) detail.findViewById(R.id.gridview);
		// two members and the invite cell
		assertNotNull(idleUntil(() -> members.getAdapter().getCount() == 3 ? true : null, 5000));
		return detail;
	}

	@Test
	public void theOwnerRenamesTheGroupWithTheTypedName() throws Exception {
		ActivityGroupChatDetail detail = open("u1");
		tap(detail.findViewById(R.id.layout_group_name));
		// The details screen starts the rename screen rather than renaming itself. Its Intent is
		// reused so the new screen gets the extras the app really passes.
		Intent rename = shadowOf(detail).getNextStartedActivity();
		assertEquals(UpdateGroupInfoActivity.class.getName(), rename.getComponent().getClassName());

		server.answer("api/chat/groupUpdate.json", "{\"code\":1}");
		UpdateGroupInfoActivity update = Robolectric.buildActivity(UpdateGroupInfoActivity.class, rename).setup().get();
		((EditText) update.findViewById(R.id.et_content)).setText("周末读书会");
		// The title bar's right text acts as the save button.
		tap(((TitleBar) update.findViewById(R.id.title_bar)).getRight_tv());
		// The rename screen finishes once the groupUpdate reply with code 1 has been handled.
		assertNotNull(idleUntil(() -> update.isFinishing() ? true : null, 5000));
		// the screen's own load already sent one (the mute switch set from the group info): the rename is the last
		List<BackendServer.Recorded> updates = server.requests("api/chat/groupUpdate.json");
		assertEquals("周末读书会", updates.get(updates.size() - 1).params.get("name"));
	}

	@Test
	public void aNameOutsideTwoToSixCharactersIsRefused() throws Exception {
		// The screen is built directly with the extras flag name and update true, so only the
		// length check is tested.
		Intent rename = new Intent(app, UpdateGroupInfoActivity.class).putExtra("groupId", "g1")
				.putExtra("flag", "name").putExtra("update", true);
		UpdateGroupInfoActivity update = Robolectric.buildActivity(UpdateGroupInfoActivity.class, rename).setup().get();
		((EditText) update.findViewById(R.id.et_content)).setText("一");
		tap(((TitleBar) update.findViewById(R.id.title_bar)).getRight_tv());
		// A single character is below the minimum of 2. The check runs before any request, so no
		// groupUpdate is recorded.
		assertEquals("群名称长度限制在2到6个字之间", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("api/chat/groupUpdate.json").isEmpty());
	}

	@Test
	public void aGroupWhoseInfoIsRefusedCannotBeRenamed() throws Exception {
		// Without group info no owner is known, so a rename tap must still be refused.
		server.answer("api/chat/getGroupInfo.json", "{\"code\":0,\"message\":\"群不存在\"}");
		Intent intent = new Intent(app, ActivityGroupChatDetail.class).putExtra("groupId", "g1").putExtra("emGroupId", "em1");
		ActivityGroupChatDetail detail = Robolectric.buildActivity(ActivityGroupChatDetail.class, intent).setup().get();
		// Waits for the failure toast, so the reply has been handled before the tap.
		assertNotNull(idleUntil(() -> "群不存在".equals(ShadowToast.getTextOfLatestToast()) ? true : null, 5000));
		tap(detail.findViewById(R.id.layout_group_name));
		// This is asserted without waiting, so the refusal must happen within the tap itself.
		assertEquals("只有群主可以修改群名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMemberQuitsAfterConfirming() throws Exception {
		server.answer("api/chat/outGroup.json", "{\"code\":1}");
		ActivityGroupChatDetail detail = open("u2");
		tap(detail.findViewById(R.id.btn_exit));
		// The exit tap only shows a dialog; the confirm button inside it is found by its text.
		Dialog confirm = ShadowDialog.getLatestDialog();
		tap(findText(confirm.getWindow().getDecorView(), "确定"));
		// The screen finishes after the quit reply. The request must carry the group id g1, not
		// the chat id em1.
		assertNotNull(idleUntil(() -> detail.isFinishing() ? true : null, 5000));
		assertEquals("g1", server.requests("api/chat/outGroup.json").get(0).params.get("groupId"));
	}
}
