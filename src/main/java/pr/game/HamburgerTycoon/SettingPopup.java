/*
 * Shows a settings dialog that toggles the stored BGM and sound flags through DataMgr, shows level
 * and revenue figures, and runs a member withdrawal flow. createPopup must run first, because it
 * builds mDialog, which both animation helpers read. Withdrawal passes from a Yes/No alert to a
 * progress dialog and then to logout. logout calls the server and, in its callback, either clears
 * local data and finishes the activity, or offers a retry that calls logout again. Turning BGM on
 * or off also creates or releases the activity's MPs player, so this popup shares that field with
 * MainActivity.
 */
package pr.game.HamburgerTycoon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SettingPopup
{
    /**
     * The activity is the context for every dialog, toast and string lookup here, and it holds the
     * MPs player field that the BGM toggle manages.
     */
    MainActivity mActivity = null;
    DataMgr mDataMgr = null;
    Dialog mDialog = null;
    /**
     * Only stores references; nothing is inflated or shown until createPopup is called.
     */
    public SettingPopup(MainActivity act, DataMgr dataMgr)
    {
        mActivity = act;
        mDataMgr = dataMgr;
    }
    public void createPopup()
    {
        mDialog = new Dialog(mActivity);
        View innerView = mActivity.getLayoutInflater().inflate(R.layout.setting, null);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible, so the scale
        // animations show no dialog frame around it.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setOwnerActivity(mActivity);
        mDialog.setContentView(innerView);
        // The button with id talk_btn closes the popup; dismissal happens in __endAnimation once
        // the shrink finishes, not here.
        Button backBtn = (Button)mDialog.findViewById(R.id.talk_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                __endAnimation();
            }
        });
        ImageView lvImg = (ImageView)mDialog.findViewById(R.id.imageView1);
        // flag 4: background music, flag 5: sound effects
        final int nBgm = mDataMgr.getFlagVal(PRFlag.BGM);
        final int nSound = mDataMgr.getFlagVal(PRFlag.SOUND);
        final ImageView bgm = (ImageView)mDialog.findViewById(R.id.imageView4);
        // Only a stored 0 swaps in the off icon; any other value keeps the image the layout
        // defines.
        if(nBgm == 0) {
            bgm.setImageResource(R.drawable.bgm_off);
        }
        bgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flag is read again on every tap rather than using the captured value, so
                // taps alternate from the current stored state: 0 becomes 1, and the next tap
                // turns it back to 0.
                int nBgm = mDataMgr.getFlagVal(PRFlag.BGM);
                if(nBgm == 0) {
                    mDataMgr.setFlag(PRFlag.BGM, 1);
                    bgm.setImageResource(R.drawable.bgm_on);
                    // A player is created only when none exists, which stops a second looping
                    // track from starting; it plays at volume 0.6 on both channels and loops until
                    // BGM is turned off.
                    if(mActivity.MPs == null) {
                        mActivity.MPs = MediaPlayer.create(mActivity, R.raw.b2);
                        mActivity.MPs.setVolume(0.6f, 0.6f);
                        mActivity.MPs.setLooping(true);
                        mActivity.MPs.start();
                    }
                }
                else {
                    mDataMgr.setFlag(PRFlag.BGM, 0);
                    bgm.setImageResource(R.drawable.bgm_off);
                    if(mActivity.MPs != null) {
                        // The player is released and MPs nulled, which lets the null check above
                        // create a fresh player next time.
                        mActivity.MPs.stop();
                        mActivity.MPs.release();
                        mActivity.MPs = null;
                    }
                }
            }
        });
        final ImageView sound = (ImageView)mDialog.findViewById(R.id.imageView5);
        if(nSound == 0) {
            sound.setImageResource(R.drawable.sound_off);
        }
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same toggle pattern as BGM, but only the flag and icon change; no player is
                // started or stopped here.
                int nSound = mDataMgr.getFlagVal(PRFlag.SOUND);
                if(nSound == 0) {
                    mDataMgr.setFlag(PRFlag.SOUND, 1);
                    sound.setImageResource(R.drawable.sound_on);
                }
                else {
                    mDataMgr.setFlag(PRFlag.SOUND, 0);
                    sound.setImageResource(R.drawable.sound_off);
                }
            }
        });
        // Starts withdrawal: a Yes/No alert, where only Yes goes on to contact the server.
        final Button offbtn = (Button)mDialog.findViewById(R.id.button1);
        offbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(mActivity);
                dlg.setTitle(mActivity.getString(R.string.app_name));
                dlg.setMessage(mActivity.getString(R.string.real_member_secession));
                dlg.setPositiveButton(mActivity.getString(R.string.yes), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The four-argument ProgressDialog.show gives a non-cancelable spinner;
                        // logout dismisses it when the server answers.
                        Dialog progressDialog = ProgressDialog.show(mActivity, "", "", true);
                        logout(progressDialog);
                    }
                });
                dlg.setNegativeButton(mActivity.getString(R.string.no), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dlg.show();
            }
        });
        // The level icon and level data are both derived from the user's experience value.
        lvImg.setImageResource(PR.getLvRes(PR.pUser.nExp));
        LvData d = PR.getLvData(PR.pUser.nExp);
        TextView lvTv1, lvTv2;
        int nLvPercent = d.nLv;
        lvTv1 = (TextView)mDialog.findViewById(R.id.textView1);
        lvTv1.setText("Lv. " + d.nLv);
        lvTv2 = (TextView)mDialog.findViewById(R.id.textView2);
        lvTv2.setText(mActivity.getString(R.string.obtained_revenue) + nLvPercent + "%");
        TextView hiScore = (TextView)mDialog.findViewById(R.id.textView4);
        hiScore.setText(mActivity.getString(R.string.best_revenue) + PR.getMoneyComma(PR.pUser.nHiScore));
        // Total revenue comes from DataMgr, while best revenue above comes from the user object.
        long lTotalMoney = mDataMgr.getTotalMoney();
        TextView totalMoney = (TextView)mDialog.findViewById(R.id.textView6);
        totalMoney.setText(mActivity.getString(R.string.total_revenue) + PR.getMoneyComma(lTotalMoney));
        // Not cancelable, so the back key cannot close the popup; only the close button, via its
        // animation, does.
        mDialog.setCancelable(false);
        mDialog.show();
        // The animation starts after show so the layout is attached when it scales in.
        __startAnimation();
    }
	/**
	 * The dialog is copied to a final local so the anonymous callback can capture and dismiss it.
	 */
	private void logout(Dialog progressDialog) 
    {
    	final Dialog stprogressDialog = progressDialog;
    	Server server = new Server();
    	// Only nError decides the outcome; nIdx is not used.
    	server.logout(PR.pUser.sID, new OnIdxListener() {
            @Override
            public void onResult(int nError, int nIdx) {
            	stprogressDialog.dismiss();
            	// On success, local data is cleared, a completion toast is shown and the activity
            	// finishes.
            	if(nError == ServerErr.NO_ERROR) {
            		mDataMgr.logout();
                    Toast.makeText(mActivity, mActivity.getString(R.string.complete_member_secession), Toast.LENGTH_SHORT).show();
                    mActivity.finish();
            	}else{
                    String sBody, sTitle, sCancel;

                    // The failure texts are chosen by comparing PR.languages with PR.KOREAN; any
                    // other language gets the English strings.
                    if (PR.languages.equals(PR.KOREAN)) {
                        sBody = "네트워크가 원할하지 않습니다.";
                        sTitle = "재시도";
                        sCancel = "종료";
                    }else{
                        sBody = "Network is not connected.";
                        sTitle = "Retry";
                        sCancel = "Quit";
                    }
            		AlertDialog.Builder dlg = new AlertDialog.Builder(mActivity);
                    dlg.setTitle(mActivity.getString(R.string.app_name));
                    dlg.setMessage(sBody);
                    dlg.setPositiveButton(sTitle, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry opens a fresh progress dialog and calls logout again, so each
                            // failure produces another alert, with no limit on attempts.
                            Dialog progressDialog = ProgressDialog.show(mActivity, "", "", true);
                            logout(progressDialog);
                        }
                    });
                    dlg.setNegativeButton(sCancel, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit only finishes the activity; local data is not cleared on this
                            // path.
                            mActivity.finish();
                        }
                    });
                    // Not cancelable, so the user must pick Retry or Quit.
                    dlg.setCancelable(false);
                    dlg.show();
            	}
            }
        });
	}
    /**
     * Scales the popup from full size to zero about its centre over 250 ms, and dismisses the
     * dialog only in onAnimationEnd so it disappears after the shrink.
     */
    private void __endAnimation()
    {
        RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
        Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(250);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                mDialog.dismiss();
            }
        });
        rlPopup.startAnimation(anim);
    }
    /**
     * Scales the popup from zero to full size about its centre over 400 ms with a bounce
     * interpolator; the listener does nothing.
     */
    private void __startAnimation()
    {
        RelativeLayout rlPopup = (RelativeLayout)mDialog.findViewById(R.id.relativeLayoutS);
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(400);
        anim.setInterpolator(mActivity, android.R.anim.bounce_interpolator);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        rlPopup.startAnimation(anim);

    }
}
