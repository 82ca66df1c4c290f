/*
 * Runs payment and game UI work on the thread whose looper this handler was built on. Callers post
 * Messages whose what is one of the codes below, and handleMessage turns each into a toast, a log
 * line, or a call into GameNative or IAPListener. Most cases expect msg.obj to be a String, parsed
 * to an int where needed, while UP_LOAD_TWO_INT expects an int[]. The CandyCrash activity passed
 * in is the context for every toast and dialog.
 */
package com.lanrodex.comm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanrodex.candy.jwnewuc.CandyCrash;
import com.lanrodex.candy.jwnewuc.R;

public class IAPHandler extends Handler {
	private CandyCrash context;
	
	/**
	 * super() binds the handler to the Looper of the constructing thread, so it must be built on a
	 * thread that has one for the toasts and dialogs to run there.
	 */
	public IAPHandler(CandyCrash context) {
		super();
		this.context = context;
	}
	/**
	 * Values for msg.what. Codes with no case in handleMessage, such as BILL_FINISH, QUERY_FINISH
	 * and UNSUB_FINISH, fall through the switch and do nothing.
	 */
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;
	public static final int BUY_ORDER = 10004;
	public static final int BUY_FAIL = 10005;
	public static final int PAY_FAIL = 10006;
	public static final int UP_LOAD = 10007;
	public static final int NONE_NET = 10008;
	public static final int ZBS_AWARD = 10009;
	public static final int ZBS_WAIT_INIT = 10010;
	public static final int UP_LOAD_TWO_INT = 10011;
	public static final int NATIVE_REQUEST = 10012;
	public static final int NATIVE_RESPOND = 10013;
	public static final int CDKEY_RESULT = 10014;
	public static final int SHOW_TOAST = 10015;
	public static final int UC_PAY_FAIL = 10016;
	public static final int UC_EXIT=10017;
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 处理Handle消息
		switch (msg.what) {
		case INIT_FINISH:
			initShow((String) msg.obj);
			break;
		case BUY_ORDER:
			GameNative.sendOrder((String) msg.obj);
			break;
		case PAY_FAIL:
			payFail((String) msg.obj);
			break;
		case BUY_FAIL:
			buyFail((String) msg.obj);
			break;
		case UP_LOAD:
			// Integer.parseInt throws NumberFormatException on a null or non-numeric obj, and the
			// exception leaves handleMessage; here the parsed value is only logged.
			int score = Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "int score....................." + score);
			break;
		case NONE_NET:
			noneNet();
			break;
		case ZBS_AWARD:
			int award = Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "int award....................." + award);
			break;
			
		case ZBS_WAIT_INIT:
			showWaitIinit();
			break;
		case UP_LOAD_TWO_INT:
			// The sender must put an int[] in obj for this case, or the cast throws
			// ClassCastException; IAPListener.getNativeTwoInt has an empty body.
			int[] awards = (int[]) msg.obj;
			Log.d ("cocos2d-x debug info", "int UP_LOAD_TWO_INT.....................");
			IAPListener.getNativeTwoInt(awards);
			break;
		case NATIVE_REQUEST:
			int partpointID = Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "JUDGE BUTTON_ISENABLED.....................");
			GameNative.mListener.getNativeRequest(partpointID);
			break;
		case NATIVE_RESPOND:
			int respondResult = Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "JUDGE BUTTON_ISENABLED.....................");
			break;
		case CDKEY_RESULT:
			// obj carries a result code that CDKeyResult maps to a message, with 0 to 5 each
			// having text.
			int tag = Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "JUDGE BUTTON_ISENABLED.....................");
			CDKeyResult(tag);
			break;
		case SHOW_TOAST:
			// ptag indexes MESSAGE, so it must be 0 to 3; any other value throws
			// ArrayIndexOutOfBoundsException, and 0 shows an empty toast.
			int ptag=Integer.parseInt((String) msg.obj);
			Log.d ("cocos2d-x debug info", "JUDGE BUTTON_ISENABLED.....................");
			showToast(ptag);
			break;
		case UC_PAY_FAIL:
			// obj holds the SDK error text but is not shown; the user sees a fixed purchase-failed
			// toast.
			Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
			break;
		case UC_EXIT:
			Log.d ("cocos2d-x debug info", "UC_EXIT.....................");
			GameNative.gameExit_UC();
			break;
		}
	}

  private void initShow(String infoStr)
  {
  }
  
  private void buyFail (String infoStr){
	  Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
  }
  private void showWaitIinit(){
	  Toast.makeText(context, "正在努力加载争霸赛数据...", Toast.LENGTH_LONG).show();
  }
  private void payFail(String infoStr)
  {
	  Toast.makeText(context, "支付失败", Toast.LENGTH_LONG).show();
  }
  private void CDKeyResult(int tag) {
	  String str = "";
	  // Codes 0 and 5 both give the success text, and 3 and 4 both give the server-busy text. Any
	  // other code leaves str empty, so an empty toast appears.
	  switch (tag) {
	case 0:
		str = "恭喜你，兑换成功！";
		break;
	case 1:
		str = "无效的兑换码，请检查兑换码是否有效";
		break;
	case 2:
		str = "兑换失败，该兑换码已被使用";
		break;
	case 3:
		str = "服务器繁忙，请稍候再试";
		break;
	case 4:
		str = "服务器繁忙，请稍候再试";
		break;
	case 5:
		str = "恭喜你，兑换成功！";
		break;
	}
	  Toast.makeText(context, str, Toast.LENGTH_LONG).show();
  }
  private void noneNet(){
	  Toast.makeText(context, "网络异常，请检查网络。", Toast.LENGTH_LONG).show();
  }
  
	public void showDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message is replaced by a fixed text, so the dialog body is never blank.
		builder.setMessage((message == null) ? "Undefined error" : message);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
    /**
     * Indexed by SHOW_TOAST's parsed tag. Entry 0 is empty, and entries 1 to 3 are download
     * progress notices.
     */
    public static final String[] MESSAGE = { 
			"",
			"开始下载，请稍候。。。",
			"正在下载，不要着急！",
			"正在下载，请稍候。。。"
			};
	public void showToast(int tag) {
		Toast.makeText(context, MESSAGE[tag], Toast.LENGTH_SHORT).show();
	}	
}
