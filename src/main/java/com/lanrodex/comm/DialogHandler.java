/*
 * Turns coded messages from the game into Android dialogs and SDK calls, and reports the player's
 * choice back through GameNative and GameNativeNew callbacks. The usual result is 1 for confirm or
 * buy and 0 for cancel or back. handleMessage switches on msg.what and passes msg.obj as a String
 * to a show method. Purchase dialogs pick their buttons by comparing GameConst.CUR_CHANNEL without
 * regard to case, so that value must be set before these messages arrive. Work runs on the looper
 * of the thread that created the handler.
 */
package com.lanrodex.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.R;
import com.lanrodex.libscdk.CDKCallBackListener;
import com.lanrodex.libscdk.LibsCdk;

public class DialogHandler extends Handler {
	public static final int EXITGAME = 10000;
	public static final int BUYGAME = 10001;
	public static final int BUYCHALLENGE = 10002;
	public static final int SYSTEMTIP = 10003;
	public static final int SYSPAUSE = 10004;
	public static final int SYSEXIT = 10005;
	public static final int PAYCOMMON = 10006;
	public static final int CDKEY = 10007;
	public static final int LOGINGAME = 10008;
	public static final int QIEHUAN = 10009;
	public static final int EXITEGAME = 10010;

	public static final String TAG = "cocos2d-x debug info";
	public static final int HIDAD_BAIDU = 10011;
	public static final int SHOWINTERVAL = 10012;

	private CandyCrash context;
	/**
	 * Static, so it is shared by every handler instance. Once set by an MM91 pause it stays true,
	 * because nothing in this class resets it.
	 */
	public static boolean is91Pause = false;

	public DialogHandler(Activity activity) {
		// The activity must be a CandyCrash, since any other activity makes this cast throw
		// ClassCastException.
		context = (CandyCrash) activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes with no matching case fall through with no effect. For the cases that read
		// msg.obj, a non-String object throws ClassCastException at the cast.
		switch (msg.what) {

		case EXITGAME:
			showExitDialog((String) msg.obj);
			break;
		case BUYGAME:
			showBuyDialog((String) msg.obj);
			break;
		case BUYCHALLENGE:
			showBuyChallengeDialog((String) msg.obj);
			break;
		case SYSTEMTIP:
			showSystemTip((String) msg.obj);
			break;

		case SYSPAUSE:
			showSystemPause();
			break;
		case SYSEXIT:
			showSystemExit();
			break;
		case CDKEY:
			showCdkeyDialog((String) msg.obj);
			break;
		case LOGINGAME:
			showLoginGame((String) msg.obj);
			break;
		case QIEHUAN:
			showQieHuanLogin((String) msg.obj);
			break;
		case EXITEGAME:
			showExitEgame((String) msg.obj);
			break;
		case HIDAD_BAIDU:
			GameNative.hidAd_Baidu();
			break;
		case SHOWINTERVAL:
			GameNative.showIntervalAd();
			break;
		}
	}

	public void showExitDialog(String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("");
		build.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message shows placeholder text instead of an empty dialog.
		build.setMessage(message == null ? "Undefined error" : message);
		build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,
					final int whichButton) {
				// The confirm button reports 1 and the cancel button reports 0 to the native side,
				// and each then closes the dialog.
				GameNative.dialogCallBack(1);
				dialog.dismiss();
			}
		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameNative.dialogCallBack(0);
				dialog.dismiss();
			}
		});
		build.create().show();

	}

	/**
	 * Same layout as showBuyDialog, but the channel list here includes UUC and leaves out
	 * MMSMS_XX2_TGFS_FREE, and there is no stage-8 case with a single button.
	 */
	public void showBuyGameDialogCommon(String message, int type) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("");
		build.setIcon(context.getResources().getDrawable(R.drawable.icon));
		build.setMessage(message == null ? "Undefined error" : message);
		if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_DX)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_DX_FKTG)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMPRE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_YDGJ)
				|| GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_UUC)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_UNICOM)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_FREE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_XX2TGFS_FREE)) {
			// The listed channels get a buy/back pair that reports 1 or 0. Every other channel
			// gets one confirm button that reports 1.
			build.setPositiveButton("购买",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
								final int whichButton) {
							GameNative.buyGameCallBack(1);
							dialog.dismiss();
						}
					});
			build.setNegativeButton("返回",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							GameNative.buyGameCallBack(0);
							dialog.dismiss();
						}
					});

		} else {
			build.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							GameNative.buyGameCallBack(1);
							dialog.dismiss();
						}
					});

		}
		build.create().show();

	}

	/**
	 * 兑换码支付
	 * 
	 * @param message
	 */
	public void showCdkeyDialog(String message) {
		// The library shows its own redemption dialog and answers through the listener. On success
		// the result string goes to GameNativeNew.CDKeySuccess, and on failure only a toast is
		// shown.
		LibsCdk.showCdkeyDialog(context, "1306003", new CDKCallBackListener() {
			@Override
			public void CDKSuccess(String result) {
				Toast.makeText(context, "恭喜你，兑换成功!", Toast.LENGTH_SHORT).show();
				Log.d("cocos2d-x debug info", "恭喜你，兑换成功！result =  " + result);
				GameNativeNew.CDKeySuccess(result);
			}

			@Override
			public void CDKFailed(int returnCode) {
				// Failure codes 0 to 4 each map to a toast. Any other code shows nothing and
				// informs no one.
				switch (returnCode) {
				case 0:
					Toast.makeText(context, "兑换失败，请输入兑换码！",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(context, "兑换失败，没有此兑换码！",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(context, "兑换失败，兑换码已使用！",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(context, "兑换失败，兑换码已用完！",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(context, "兑换失败，请连接网络！",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
	}

	public void showBuyDialog(String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("");
		build.setIcon(context.getResources().getDrawable(R.drawable.icon));
		build.setMessage(message == null ? "Undefined error" : message);

		// Channel names are compared without regard to case, so "mmsms_free" matches
		// CHANNEL_MMSMS_FREE.
		if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_DX)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_DX_FKTG)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMPRE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_YDGJ)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_UNICOM)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_FREE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_XX2TGFS_FREE)
				|| GameConst.CUR_CHANNEL
						.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_XX2_TGFS_FREE)) {
			// On MMSMS_FREE or MMSMS_XX2TGFS_FREE while the game is at stage 8, only a confirm
			// button is added, so the dialog itself offers no way to report 0. Example: MMSMS_FREE
			// with isCurStage8 true gives one button, while the same channel with isCurStage8
			// false gives confirm plus back.
			if ((GameConst.CUR_CHANNEL
					.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_FREE) || GameConst.CUR_CHANNEL
					.equalsIgnoreCase(GameConst.CHANNEL_MMSMS_XX2TGFS_FREE))
					&& GameNativeNew.isCurStage8) {
				build.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int whichButton) {
								GameNative.buyGameCallBack(1);
								dialog.dismiss();
							}
						});
			} else {
				build.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int whichButton) {
								GameNative.buyGameCallBack(1);
								dialog.dismiss();
							}
						});
				build.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								GameNative.buyGameCallBack(0);
								dialog.dismiss();
							}
						});
			}

		} else {
			// Channels outside the list also get only a confirm button that reports 1.
			build.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							GameNative.buyGameCallBack(1);
							dialog.dismiss();
						}
					});

		}
		build.create().show();

	}

	public void showBuyChallengeDialog(String message) {
		// On the TEST channel no dialog is shown and the purchase is reported as bought (1) at
		// once.
		if (GameConst.isTest()) {
			GameNative.buyChallengeCallBack(1);
		} else {
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			build.setTitle("");
			build.setIcon(context.getResources().getDrawable(R.drawable.icon));
			build.setMessage(message == null ? "Undefined error" : message);
			build.setPositiveButton("购买",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
								final int whichButton) {
							GameNative.buyChallengeCallBack(1);
							dialog.dismiss();
						}
					});
			build.setNegativeButton("返回",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							GameNative.buyChallengeCallBack(0);
							dialog.dismiss();
						}
					});
			build.create().show();

		}
	}

	// 提示
	public void showSystemTip(String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("");
		build.setIcon(context.getResources().getDrawable(R.drawable.icon));
		build.setMessage(message == null ? "Undefined error" : message);
		build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,
					final int whichButton) {
				dialog.dismiss();
			}
		});
		build.create().show();
	}

	/**
	 * Every branch reports 1. On MM91 the report happens only on the first pause in the process,
	 * because is91Pause then stays true.
	 */
	public void showSystemPause() {
		if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_MM91)) {
			if (!DialogHandler.is91Pause) {
				DialogHandler.is91Pause = true;
				GameNativeNew.SystemPauseCallBack(1);
			}
		} else if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_UUC)) {
			GameNativeNew.SystemPauseCallBack(1);
		} else {
			GameNativeNew.SystemPauseCallBack(1);
		}
	}

	/**
	 * These three handlers are empty, so their messages are received and ignored.
	 */
	public void showLoginGame(String message) {
	}

	public void showQieHuanLogin(String message) {
	}

	public void showExitEgame(String message) {
	}

	public void showSystemExit() {
		// MM91 does nothing here. Every other channel finishes the activity and then ends the
		// process with System.exit(0), so no code after this runs.
		if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_MM91)) {
			// MM91 渠道不在此处退出
		} else if (GameConst.CUR_CHANNEL.equalsIgnoreCase(GameConst.CHANNEL_UUC)) {
			context.finish();
			System.exit(0);
		} else {
			Log.d(TAG, "11111111111111111 ");
			context.finish();
			System.exit(0);
		}
	}
}
