/*
 * Runs the startup sequence: it refuses to start while certain installed packages are present,
 * then checks the app version, then registers or checks the player's nickname on the server, then
 * loads the player's data and the ranking, credits any daily bonus gold and hands over to
 * MainActivity. Each step is a Server call whose listener starts the next step, so the steps run
 * in a fixed chain and never in parallel. Every failed call shows a dialog that cannot be
 * dismissed by touching outside it; retry repeats that same step with the same arguments and quit
 * finishes the activity. The loading-dot animation is started by getMyInfo and loops until
 * updateGold clears PR.bLoading.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tnkfactory.ad.TnkSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntroActivity extends Activity {

	/**
	 * Locations of su binaries and superuser packages; they are combined with ROOT_PATH in
	 * RootFilesPath.
	 */
	public static final String ROOTING_PATH_1 = "/system/bin/su";
	public static final String ROOTING_PATH_2 = "/system/xbin/su";
	public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";
	/**
	 * Concatenating with an empty string turns the external storage directory File into its path
	 * String.
	 */
	public static final String ROOT_PATH = Environment
			.getExternalStorageDirectory() + "";

	/**
	 * languages is read once from the default locale when the activity is constructed; every
	 * dialog text and the nation flag for a new user depend on it.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage();
	String KOREAN = "ko";
	String JAPAN = "ja";
	String CHINA = "zh";

	/**
	 * Created in onCreate and used by every later step, so no other method may run before onCreate
	 * has assigned it.
	 */
	DataMgr mDataMgr = null;
	/**
	 * Set when a nickname request goes out, and cleared only when the server reports the name as
	 * taken, so repeated taps on confirm cannot send a second request while one is pending.
	 */
	boolean bProcess = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading);

		// Flags 0 returns the installed applications without extra metadata; only packageName is
		// read below.
		List<ApplicationInfo> appList = getPackageManager()
				.getInstalledApplications(0);

		int nSize = appList.size();
		for (int i = 0; i < nSize; i++) {
			// indexOf matches a fragment anywhere in the package name, so a package whose name
			// merely contains one of these strings also stops the app.
			if (appList.get(i).packageName.indexOf("com.cih.gamecih2") != -1
					|| appList.get(i).packageName
							.indexOf("com.cih.game_cih") != -1
					|| appList.get(i).packageName
							.indexOf("cn.maocai.gamekiller") != -1
					|| appList.get(i).packageName
							.indexOf("idv.aqua.bulldog") != -1
					|| appList.get(i).packageName
							.indexOf("com.google.android.xyz") != -1
					|| appList.get(i).packageName
							.indexOf("com.cih.gamecih") != -1
					|| appList.get(i).packageName
							.indexOf("com.google.android.kkk") != -1
					|| appList.get(i).packageName
							.indexOf("cn.luomao.gamekiller") != -1
					|| appList.get(i).packageName
							.indexOf("com.android.xxx") != -1
					|| appList.get(i).packageName
							.indexOf("cn.maocai.gameki11er") != -1
					|| appList.get(i).packageName.indexOf("cn.mc.sq") != -1
					|| appList.get(i).packageName.indexOf("org.aqua.gg") != -1) {
				Toast toast = Toast.makeText(this, "치트 어플 지우고 실행해주세요!",
						Toast.LENGTH_LONG);
				toast.show();
				finish();
				return;
			}
		}

		// The three dots and the loading image start hidden; startLoadingAni makes them visible
		// later.
		ImageView iv1 = (ImageView) findViewById(R.id.imageView5);
		ImageView ivJum1 = (ImageView) findViewById(R.id.imageView4);
		ImageView ivJum2 = (ImageView) findViewById(R.id.imageView3);
		ImageView ivJum3 = (ImageView) findViewById(R.id.imageView2);

		iv1.setVisibility(View.INVISIBLE);
		ivJum1.setVisibility(View.INVISIBLE);
		ivJum2.setVisibility(View.INVISIBLE);
		ivJum3.setVisibility(View.INVISIBLE);

		// mNation is first loaded from the stored flag; checkDevice replaces it for a player who
		// has no stored id yet.
		mDataMgr = new DataMgr(this);

		GConfig.mNation = mDataMgr.getFlagVal(PRFlag.NATION);

		TnkSession.applicationStarted(this);

		// Starts the server chain; every further step is reached from inside a listener.
		checkVersion();
	}

	/**
	 * A result index of 0 means the installed version must be updated: the dialog offers only an
	 * update button, which opens the store page for PR.PACKAGE_NAME and finishes. Any other index
	 * continues with checkDevice.
	 */
	public void checkVersion() {
		Server server = new Server();
		server.checkVersion(new OnIdxListener() {
			@Override
			public void onResult(int errCode, int nIdx) {
				if (errCode == ServerErr.NO_ERROR) {
					if (nIdx == 0) {
						AlertDialog.Builder dlg = new AlertDialog.Builder(
								IntroActivity.this);
						dlg.setTitle(getString(R.string.app_name));
						dlg.setMessage(getString(R.string.new_update));
						dlg.setPositiveButton(getString(R.string.update),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										String url = "market://details?id="
												+ PR.PACKAGE_NAME;
										Intent intent = new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(url));
										startActivity(intent);
										finish();
									}
								});
						dlg.setCancelable(false);
						dlg.show();
					} else {
						checkDevice();
					}
				} else {
					// Non-Korean locales, including Japanese and Chinese, get the English texts.
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									checkVersion();
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Used for a player whose id is already stored on the device. An index of 0 means the server
	 * does not have this id, so it is registered again with the locally stored level and high
	 * score; otherwise the data is loaded directly.
	 */
	public void checkIdValable(String sId) {
		final String mId = sId;
		Server server = new Server();
		server.checkId(sId, new OnIdxListener() {
			@Override
			public void onResult(int errCode, int nIdx) {
				if (errCode == ServerErr.NO_ERROR) {
					if (nIdx == 0) {
						// The level is derived from the stored experience through PR.getLvData, so
						// the server receives the level, not the raw experience.
						int nLv = PR.getLvData(mDataMgr.getExp()).nLv;
						int nHiScore = mDataMgr.getHiScore();
						insertUser(mId, nLv, nHiScore);
					} else {
						 getMyInfo();
					}
				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									checkIdValable(mId);
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Used for a new nickname typed in the popup. An index of 0 means the name is free: the popup
	 * closes and the user is created. Otherwise a toast reports the name as taken and bProcess is
	 * cleared, so the player can edit the name and confirm again.
	 */
	public void checkId(Dialog dialog, String sId) {
		final Dialog mDialog = dialog;
		final String mId = sId;
		Server server = new Server();
		server.checkId(sId, new OnIdxListener() {
			@Override
			public void onResult(int errCode, int nIdx) {
				if (errCode == ServerErr.NO_ERROR) {
					if (nIdx == 0) {
						mDialog.dismiss();
						insertUser(mId);
					} else {
						Toast.makeText(IntroActivity.this,
								getString(R.string.same_nickname), Toast.LENGTH_SHORT).show();
						bProcess = false;
					}
				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									checkId(mDialog, mId);
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Branches on whether the device already has a stored user id: with one, the id is checked on
	 * the server; without one, the nation is set from the locale and the nickname popup is shown.
	 */
	public void checkDevice() {

		String sId = mDataMgr.getUserId();
		if (sId == null) {
			if (languages.equals(KOREAN)) {
				// Korean maps to 1, Japanese to 2, Chinese to 3, and every other language to 0.
				mDataMgr.setFlag(PRFlag.NATION, 1);
			} else if (languages.equals(JAPAN)) {
				mDataMgr.setFlag(PRFlag.NATION, 2);
			} else if (languages.equals(CHINA)) {
				mDataMgr.setFlag(PRFlag.NATION, 3);
			} else {
				mDataMgr.setFlag(PRFlag.NATION, 0);
			}
			// Reloaded from DataMgr right after being stored, so GConfig.mNation always matches
			// the saved flag.
			GConfig.mNation = mDataMgr.getFlagVal(PRFlag.NATION);

			// The nickname popup. Closing it with its close button or with back finishes the
			// activity.
			final Dialog dialog = new Dialog(this);
			View innerView = getLayoutInflater().inflate(R.layout.id_popup,
					null);

			// A window feature must be requested before content is set, which is why this call
			// comes before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setOwnerActivity(this);
			dialog.setContentView(innerView);
			final EditText et = (EditText) dialog.findViewById(R.id.editText1);
			Button btnOk = (Button) dialog.findViewById(R.id.talk_btn);
			btnOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					dialog.cancel();
				}
			});

			Button btnConfirm = (Button) dialog.findViewById(R.id.button1);
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// The checks run in order and stop at the first failure: empty, shorter than
					// 2, longer than 12, then forbidden characters. For example "a" shows the
					// nickname_over_2 message, and a 13-character name shows nickname_over_12.
					if (!bProcess) {
						String sUserId = et.getText().toString();
						if (sUserId == null) {
							Toast.makeText(IntroActivity.this,
									getString(R.string.input_the_nickname), Toast.LENGTH_SHORT)
									.show();
						} else {
							if (sUserId.length() == 0) {
								Toast.makeText(IntroActivity.this,
										getString(R.string.input_the_nickname),
										Toast.LENGTH_SHORT).show();
							} else {
								// Lengths are counted in Java chars, so 2 and 12 bound the number
								// of UTF-16 units, not of visible symbols.
								if (sUserId.length() < 2) {
									Toast.makeText(IntroActivity.this,
											getString(R.string.nickname_over_2),
											Toast.LENGTH_SHORT).show();
								} else {
									if (sUserId.length() > 12) {
										Toast.makeText(
												IntroActivity.this,
												getString(R.string.nickname_over_12),
												Toast.LENGTH_SHORT).show();
									} else {
										if (!isvalidText(sUserId)) {
											Toast.makeText(
													IntroActivity.this,
													getString(R.string.not_include_text),
													Toast.LENGTH_SHORT).show();
										} else {
											// Set before the request, so a second tap while
											// checkId is waiting is ignored.
											bProcess = true;
											checkId(dialog, sUserId);
										}
									}

								}
							}
						}
					}
				}
			});

			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			dialog.show();
		} else {
			String sUserId = mDataMgr.getUserId();
			checkIdValable(sUserId);
		}
	}

	/**
	 * Registers an existing local id again with its level and high score; the retry dialog reuses
	 * the captured copies of all three values.
	 */
	public void insertUser(String userId, int nLv, int nHiScore) {
		final String mUserId = userId;
		final int mLv = nLv;
		final int mHiScore = nHiScore;

		Server server = new Server();
		server.insertUser(mUserId, nLv, nHiScore, new OnIdxListener() {
			@Override
			public void onResult(int errCode, int nIdx) {
				if (errCode == ServerErr.NO_ERROR) {
					 getMyInfo();
				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									insertUser(mUserId, mLv, mHiScore);
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Creates a user with only the nickname; on success the id is stored locally through DataMgr
	 * before getMyInfo, which reads the id back from DataMgr.
	 */
	public void insertUser(String userId) {
		final String mUserId = userId;

		Server server = new Server();
		server.insertUser(mUserId, new OnIdxListener() {
			@Override
			public void onResult(int errCode, int nIdx) {
				if (errCode == ServerErr.NO_ERROR) {
					mDataMgr.insertUser(mUserId);
					 getMyInfo();
				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									insertUser(mUserId);
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Fetches the player's record from the server for the stored id. A reply without error but
	 * with null data is treated like a network failure and offers the same retry.
	 */
	public void getMyInfo() {
		// The dots keep animating through this and the later steps until updateGold clears
		// PR.bLoading.
		startLoadingAni();
		Server server = new Server();
		server.getUserData(mDataMgr.getUserId(), new OnUserDataListener() {
			@Override
			public void onResult(int errCode, UserData data) {
				if (errCode == ServerErr.NO_ERROR) {

					if (data == null) {
						String sBody = "";
						String sTitle = "";
						String sCancel = "";
						if (!languages.equals(KOREAN)) {
							sBody = "Network is not connected.";
							sTitle = "Retry";
							sCancel = "Quit";
						} else {
							sBody = "네트워크가 원활하지 않습니다.";
							sTitle = "재시도";
							sCancel = "종료";
						}

						AlertDialog.Builder dlg = new AlertDialog.Builder(
								IntroActivity.this);
						dlg.setTitle(getString(R.string.app_name));
						dlg.setMessage(sBody);
						dlg.setPositiveButton(sTitle,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										 getMyInfo();
									}
								});
						dlg.setNegativeButton(sCancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								});
						dlg.setCancelable(false);
						dlg.show();
					} else {

						// Stores the server's id locally if DataMgr has no user yet.
						if (!mDataMgr.isUser()) {
							mDataMgr.insertUser(data.sID);
						}

						PR.setUser(data);
						// The id, high score and experience in PR.pUser are taken from local
						// storage after setUser, so local values win over the server's for these
						// three fields.
						PR.pUser.sID = mDataMgr.getUserId();
						PR.pUser.nHiScore = mDataMgr.getHiScore();
						PR.pUser.nExp = mDataMgr.getExp();
						
						// The server's score and today values are stored locally.
						mDataMgr.setUserData(data.nScore,  data.nToday); 
						
						getRanking();
					}

				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									getMyInfo();
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	/**
	 * Loads the ranking list into PR and then continues with getTnkGold.
	 */
	public void getRanking() {
		Server server = new Server();
		server.getTitle(new OnTitleByIdxListener() {
			@Override
			public void onResult(int errCode, ArrayList<UserData> dataList) {
				if (errCode == ServerErr.NO_ERROR) {
					PR.setRanking(dataList);
					getTnkGold();
				} else {
					String sBody = "";
					String sTitle = "";
					String sCancel = "";
					if (!languages.equals(KOREAN)) {
						sBody = "Network is not connected.";
						sTitle = "Retry";
						sCancel = "Quit";
					} else {
						sBody = "네트워크가 원활하지 않습니다.";
						sTitle = "재시도";
						sCancel = "종료";
					}

					AlertDialog.Builder dlg = new AlertDialog.Builder(
							IntroActivity.this);
					dlg.setTitle(getString(R.string.app_name));
					dlg.setMessage(sBody);
					dlg.setPositiveButton(sTitle,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									getRanking();
								}
							});
					dlg.setNegativeButton(sCancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					dlg.setCancelable(false);
					dlg.show();
				}
			}
		});
	}

	public void getTnkGold() {
					// Always passes 0, so only the daily bonus can add gold.
					getBonusDay( 0 );
	}

	/**
	 * DataMgr decides from PR.pUser.nToday whether a bonus is due; both branches continue with
	 * updateGold, differing only in PR.bBonus.
	 */
	public void getBonusDay(int nTnkGold) {

		if (!mDataMgr.IsBonusDay(PR.pUser.nToday)) {
			PR.bBonus = false;
			updateGold(nTnkGold);
		} else {
			PR.bBonus = true;
			updateGold(nTnkGold);
		}

	}

	/**
	 * Adds the gold, ends the loading state and opens MainActivity. Example: nTnkGold 0 with a
	 * bonus adds 30 to ITEM_GOLD; with no bonus nAddGold stays 0 and the stored gold is not
	 * written.
	 */
	public void updateGold(int nTnkGold) {

		int nAddGold = nTnkGold;
		if (PR.bBonus)
			nAddGold += 30;

		if (nAddGold > 0) {
			mDataMgr.setItem(PRItem.ITEM_GOLD,
					(mDataMgr.getItem(PRItem.ITEM_GOLD) + nAddGold));
		}
		// Clearing this stops the dot loop, since each animation step checks it before scheduling
		// the next.
		PR.bLoading = false;

		Intent intent = new Intent(IntroActivity.this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		// Finishing removes the intro from the back stack, so back in MainActivity does not return
		// here.
		finish();
	}

	/**
	 * Builds one File per path, in the same order as the input array.
	 */
	private File[] createFiles(String[] sfiles) {
		File[] rootingFiles = new File[sfiles.length];
		for (int i = 0; i < sfiles.length; i++) {
			rootingFiles[i] = new File(sfiles[i]);
		}
		return rootingFiles;
	}

	/**
	 * Eight entries: each of the four paths once under the external storage path and once as an
	 * absolute path.
	 */
	public String[] RootFilesPath = { ROOT_PATH + ROOTING_PATH_1,
			ROOT_PATH + ROOTING_PATH_2, ROOT_PATH + ROOTING_PATH_3,
			ROOT_PATH + ROOTING_PATH_4, ROOTING_PATH_1, ROOTING_PATH_2,
			ROOTING_PATH_3, ROOTING_PATH_4 };

	/**
	 * Returns true at the first entry that exists and is a regular file; null entries are skipped,
	 * so a directory, including the package data folder path, never counts.
	 */
	private boolean checkRootingFiles(File... file) {
		boolean result = false;
		for (File f : file) {
			if (f != null && f.exists() && f.isFile()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Last dot of the cycle: after its 300 ms fade it calls startLoadingAni, which hides all dots
	 * and begins again.
	 */
	private void startJum3(ImageView ivJum) {
		if (PR.bLoading) {
			final ImageView ivJum3 = ivJum;
			Animation anim;
			anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(300);
			ivJum3.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					startLoadingAni();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
					ivJum3.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Second dot; its end starts the third dot, looked up by id again.
	 */
	private void startJum2(ImageView ivJum) {
		if (PR.bLoading) {
			final ImageView ivJum2 = ivJum;
			Animation anim;
			anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(300);
			ivJum2.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					ImageView ivJum3 = (ImageView) findViewById(R.id.imageView2);
					startJum3(ivJum3);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
					ivJum2.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * One cycle shows the loading image, hides the three dots and fades them in one after another
	 * at 300 ms each, so a full cycle takes about 900 ms. Every step checks PR.bLoading, so the
	 * loop ends at the next step once it is false.
	 */
	public void startLoadingAni() {
		if (PR.bLoading) {
			final ImageView iv1 = (ImageView) findViewById(R.id.imageView5);
			final ImageView ivJum1 = (ImageView) findViewById(R.id.imageView4);
			final ImageView ivJum2 = (ImageView) findViewById(R.id.imageView3);
			final ImageView ivJum3 = (ImageView) findViewById(R.id.imageView2);

			iv1.setVisibility(View.VISIBLE);
			ivJum1.setVisibility(View.INVISIBLE);
			ivJum2.setVisibility(View.INVISIBLE);
			ivJum3.setVisibility(View.INVISIBLE);

			Animation anim;
			anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(300);
			// setAnimation attaches the animation to the view instead of starting it explicitly;
			// the listener chain depends on onAnimationEnd being delivered.
			ivJum1.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					startJum2(ivJum2);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationStart(Animation arg0) {
					ivJum1.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	// Rejects nicknames containing punctuation, quotes, brackets or slashes
	public boolean isvalidText(String sText) {
		boolean ret = true;

		int nLen = sText.length();
		for (int i = 0; i < nLen; i++) {
			if (sText.charAt(i) == ','
					|| sText.charAt(i) == '.'
					|| sText.charAt(i) == '!'
					|| sText.charAt(i) == '?'
					|| sText.charAt(i) == '\'' 
					|| sText.charAt(i) == '"'
					|| sText.charAt(i) == '‘'
					|| sText.charAt(i) == '’'
					|| sText.charAt(i) == '＂'
					|| sText.charAt(i) == '“'
					|| sText.charAt(i) == '”'
					|| sText.charAt(i) == '['
					|| sText.charAt(i) == ']'
					|| sText.charAt(i) == '<'
					|| sText.charAt(i) == '>'
					|| sText.charAt(i) == '/'
					|| sText.charAt(i) == '$'
					|| sText.charAt(i) == '('
					|| sText.charAt(i) == ')'
					|| sText.charAt(i) == '\\'
					|| sText.charAt(i) == '/') {
				ret = false;
				break;
			}
		}

		return ret;
	}

	/**
	 * Back is consumed here, so during the intro back only acts on the popup or dialogs, not the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}
