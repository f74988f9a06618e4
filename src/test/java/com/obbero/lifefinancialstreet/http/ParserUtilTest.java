/*
 * Feeds raw reply strings to ParserUtil's methods and checks the Bundle each returns. Older
 * replies succeed on code 1 and carry "data", and newer ones succeed on code 0 and carry "result".
 * Text that is not JSON meets neither rule. Gson-read beans must take their JSON keys, even
 * reserved words. The last test shows that parserGroupList also writes muted groups into
 * DemoDBManager.
 */
package com.obbero.lifefinancialstreet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obbero.lifefinancialstreet.bean.CommonwealBean;
import com.obbero.lifefinancialstreet.bean.Tag;
import com.obbero.lifefinancialstreet.bean.WXPrepayBean;
import com.obbero.lifefinancialstreet.ease.DemoHelper;
import com.obbero.lifefinancialstreet.ease.db.DemoDBManager;
import com.obbero.lifefinancialstreet.view.contact.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One reading of each reply shape the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ParserUtilTest {

    @Test
    public void olderReplyListOfMapsIsReadOnlyOnCodeOne() {
        Bundle ok = ParserUtil.parserGetNotice("{\"code\":1,\"data\":[{\"messageId\":\"5\",\"content\":\"hi\"}]}");
        List<Map<String, String>> data = (List<Map<String, String>>) ok.getSerializable("data");
        assertEquals("hi", data.get(0).get("content"));
        // A key the reply item lacks comes back as "", not null.
        assertEquals("", data.get(0).get("url"));

        Bundle failed = ParserUtil.parserGetNotice("{\"code\":0,\"message\":\"no\",\"data\":[{\"content\":\"hi\"}]}");
        // With code 0 the data list is skipped even though it is present, while the message is
        // still copied.
        assertNull(failed.getSerializable("data"));
        assertEquals("no", failed.getString("message"));

        // Unparseable text yields an empty Bundle with no code key.
        assertTrue(ParserUtil.parserGetNotice("not json").isEmpty());
    }

    @Test
    public void newerReplySucceedsOnCodeZeroAndReadsResult() {
        Bundle ok = ParserUtil.parserLogin("{\"code\":0,\"result\":{\"userId\":7,\"tk\":\"abc\"}}");
        assertEquals(7, ok.getInt("userId"));
        assertEquals("abc", ok.getString("tk"));

        // Code 1 fails here: the code is copied but the result fields are not read.
        Bundle failed = ParserUtil.parserLogin("{\"code\":1,\"result\":{\"userId\":7}}");
        assertEquals(1, failed.getInt("code"));
        assertFalse(failed.containsKey("userId"));
    }

    @Test
    public void gsonBeansTakeTheirJsonKeys() {
        Bundle pay = ParserUtil.parserWXPrepay("{\"code\":1,\"data\":{\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}");
        WXPrepayBean bean = (WXPrepayBean) pay.getSerializable("data");
        // "package" is a Java keyword, so the bean exposes the field through getPackageX.
        assertEquals("Sign=WXPay", bean.getPackageX());

        Bundle list = ParserUtil.parserCommonwealList("{\"code\":1,\"data\":[{\"title\":\"t\",\"amount\":12.5,\"isJoin\":1}]}");
        CommonwealBean welfare = ((List<CommonwealBean>) list.getSerializable("data")).get(0);
        // BigDecimal.equals compares scale too, so 12.5 must come back with scale 1; new
        // BigDecimal("12.50") would not be equal.
        assertEquals(new BigDecimal("12.5"), welfare.getAmount());
        assertEquals(1, welfare.getIsJoin());
    }

    @Test
    public void myTagIsChosenOnlyWhenBothStatusesAreYes() {
        // Tag 1 has status 1 and tagStatus 1, so it is chosen. Tag 2 has tagStatus 0, so it is
        // not. Type 1 maps to INTEREST and type 0 to INDUSTRY.
        Bundle b = ParserUtil.parserTagList("{\"code\":1,\"data\":{\"tagList\":[],\"myTagList\":["
                + "{\"tagId\":1,\"type\":1,\"status\":1,\"tagStatus\":1},"
                + "{\"tagId\":2,\"type\":0,\"status\":1,\"tagStatus\":0}]}}");
        ArrayList<Tag> mine = (ArrayList<Tag>) b.getSerializable("myTagList");
        assertTrue(mine.get(0).isChoose());
        assertEquals(Tag.TYPE.INTEREST, mine.get(0).getType());
        assertFalse(mine.get(1).isChoose());
        assertEquals(Tag.TYPE.INDUSTRY, mine.get(1).getType());
    }

    @Test
    public void anErrorPageIsNoSuccessByEitherRule() {
        String page = "<html>502 Bad Gateway</html>";
        for (Bundle b : new Bundle[] {ParserUtil.parserBase(page), ParserUtil.parserBaseNew(page),
                ParserUtil.parserSessionBuild(page)}) {
            // The code must be neither 0 nor 1, so a caller checking either success rule sees
            // failure.
            assertNotEquals(0, b.getInt("code"));
            assertNotEquals(1, b.getInt("code"));
        }
    }

    @Test
    public void aMutedGroupIsSavedAsAGroupAndLeavesTheMutedFriends() {
        ChatTestSupport.chatLogin();
        DemoHelper.getInstance().saveUserMsgDisturb("u2");
        // msgStatus 1 puts em3 on the disabled-groups list. The assert that follows shows that
        // saving groups leaves the per-friend mute on u2.
        ParserUtil.parserGroupList("{\"code\":1,\"data\":[{\"groupId\":\"3\",\"emGroupId\":\"em3\",\"msgStatus\":1}]}");
        assertEquals(Collections.singletonList("em3"), DemoDBManager.getInstance().getDisabledGroups());
        assertTrue(DemoHelper.getInstance().isUserMsgDisturb("u2"));
    }
}
