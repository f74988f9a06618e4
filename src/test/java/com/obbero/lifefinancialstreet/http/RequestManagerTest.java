/*
 * Uses BackendTestSupport's local server, which runs on sample data, to test how RequestManager
 * reads reply codes, signs encrypted posts and URL-encodes text. answer() scripts one reply for a
 * path and fires either the older GET call tagMy or the newer POST call ugcJoinCancel. It then
 * runs the main looper until the listener reports, returning null if nothing arrives in 10
 * seconds. The server records every request, so the test can also read the parameters that were
 * sent.
 */
package com.obbero.lifefinancialstreet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obbero.lifefinancialstreet.BackendTestSupport;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

/** How a reply's code is read, the URL encoding and the signature of encrypted posts. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends BackendTestSupport {

    /**
     * The path tagMy requests and the path ugcJoinCancel requests. answer's newer flag must match
     * the path.
     */
    private static final String OLD_GET = "api/tag/myTagList.json";
    private static final String NEW_POST = "api/ugc/ugcJoinCancel.json";

    /** The success flag the listener gets for the reply, or null when none came. */
    private Boolean answer(Context ctx, String path, String reply, boolean newer) throws Exception {
        server.answer(path, reply);
        // A one-element array lets the anonymous listener write the result back. A null entry
        // means no reply yet.
        final Boolean[] got = new Boolean[1];
        RequestListener listener = new RequestListener() {
            @Override
            public void result(String json, boolean success, int most) {
                got[0] = success;
            }
        };
        if (newer) {
            // "7" is the user id and "42" the activity id, as the signature test shows. The
            // "token" argument is not the tk that signs the post.
            RequestMethod.ugcJoinCancel(ctx, listener, "7", "token", "42");
        } else {
            RequestMethod.tagMy(ctx, listener, "7", "token", "9");
        }
        // The listener runs on the main looper, so the loop idles it between short sleeps until a
        // result or the deadline.
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return got[0];
    }

    @Test
    public void olderEndpointsSucceedOnOneAndMinusOne() throws Exception {
        assertEquals(true, answer(app, OLD_GET, "{\"code\":1}", false));
        // On older endpoints -1 also counts as success.
        assertEquals(true, answer(app, OLD_GET, "{\"code\":-1}", false));
        assertEquals(false, answer(app, OLD_GET, "{\"code\":0}", false));
        // A reply with no code counts as failure.
        assertEquals(false, answer(app, OLD_GET, "{\"message\":\"no code\"}", false));
    }

    @Test
    public void newerEndpointsSucceedOnZeroAndLogOutOnTwo() throws Exception {
        assertEquals(true, answer(app, NEW_POST, "{\"code\":0}", true));
        assertEquals(false, answer(app, NEW_POST, "{\"code\":1}", true));

        // Built but not created. The code-2 case needs an activity as the context, and the logout
        // it triggers resets MyApplication.userId to "".
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        MyApplication.userId = "7";
        assertEquals(false, answer(activity, NEW_POST, "{\"code\":2}", true));
        assertEquals("", MyApplication.userId);
    }

    @Test
    public void encryptedPostIsSignedWithSortedParamsAndTk() throws Exception {
        // The signing key comes from the stored tk ("secret"), not from the token argument.
        UserInfoUtil.init(app).putValue("tk", "secret");
        answer(app, NEW_POST, "{\"code\":0}", true);
        Map<String, String> sent = server.requests(NEW_POST).get(0).params;
        // TreeMap order: activityId before userId, then "{tk}".
        assertEquals(md5("activityId=42userId=7{secret}"), sent.get("sn"));
        // The same pairs in insertion order give a different hash, so sorting is what makes the
        // signature match.
        assertNotEquals(md5("userId=7activityId=42{secret}"), sent.get("sn"));
    }

    @Test
    public void utf8UrlEncodeEscapesOnlyCharactersAbove255() {
        // 中 is U+4E2D, UTF-8 bytes E4 B8 AD, so it becomes %E4%B8%AD. "=" and "&" are left as they
        // are.
        assertEquals("a=1&b=%E4%B8%AD", RequestManager.Utf8URLencode("a=1&b=中"));
        // é is U+00E9 (233, not above 255), so it and the space pass through unchanged.
        assertEquals("caf\u00e9 x", RequestManager.Utf8URLencode("caf\u00e9 x"));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 reads the digest as unsigned. %032x keeps leading zeros so the result is always
        // 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }
}
