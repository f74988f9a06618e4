package com.obbero.lifefinancialstreet.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

/**
 * 运行时权限: asks for permissions and hands the answer to a subscriber, through a fragment
 * without a view that receives the permission result.
 */
public class RxpermissonWrapper {

	private static final String TAG = "RxpermissonWrapper";

	/** Receives whether every asked permission was granted. */
	public interface Subscriber {
		void call(boolean granted);
	}

	/** A request that is made once a subscriber is given. */
	public interface Request {
		void subscribe(Subscriber subscriber);
	}

	private final Activity activity;

	public RxpermissonWrapper(Activity activity) {
		this.activity = activity;
	}

	public boolean isGranted(String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public Request request(final String... permissions) {
		return new Request() {
			@Override
			public void subscribe(Subscriber subscriber) {
				FragmentManager fm = activity.getFragmentManager();
				PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
				if (fragment == null) {
					fragment = new PermissionFragment();
					fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
					fm.executePendingTransactions();
				}
				fragment.subscriber = subscriber;
				fragment.requestPermissions(permissions, 1);
			}
		};
	}

	public static class PermissionFragment extends Fragment {
		Subscriber subscriber;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			if (subscriber != null) {
				subscriber.call(granted);
			}
		}
	}
}
