/*
 * Starts server requests on background threads. Each public method builds one request thread
 * object from its arguments and the given listener, calls start, and returns at once without
 * waiting, since all of them return void. The two insertUser overloads differ only in also passing
 * a level and a high score. Because every call starts its own thread, two calls in a row can run
 * at the same time with no ordering between them.
 */
package pr.game.HamburgerTycoon;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;

public class Server {
	public PrintWriter m_out = null;
	public BufferedReader m_in = null;
	public HttpURLConnection m_http = null;
	public InputStream m_is = null;

	public boolean m_bDisconneted = false;

	/**
	 * No user id is passed here; only the listener reaches the thread.
	 */
	public void getTitle(OnTitleByIdxListener listener) {
		titleDataByIdxThread t = new titleDataByIdxThread(listener);
		t.start();
	}

	public void checkId(String ur_id, OnIdxListener listener) {
		checkIdThread t = new checkIdThread(ur_id, listener);
		t.start();
	}

	public void checkVersion(OnIdxListener listener) {
		checkVersionThread t = new checkVersionThread(listener);
		t.start();
	}

	public void insertUser(String ur_id, OnIdxListener listener) {
		insertUserThread t = new insertUserThread(ur_id, listener);
		t.start();
	}

	public void insertUser(String ur_id, int nLv, int HiScore,
			OnIdxListener listener) {
		insertUserThread t = new insertUserThread(ur_id, nLv, HiScore, listener);
		t.start();
	}

	public void logout(String ur_id, OnIdxListener listener) {
		logoutThread t = new logoutThread(ur_id, listener);
		t.start();
	}

	public void getUserData(String ur_id, OnUserDataListener listener) {
		getUserDataThread t = new getUserDataThread(ur_id, listener);
		t.start();
	}

	/**
	 * Sends the level and score together in one request thread; a second call does not wait for
	 * the first to finish.
	 */
	public void updateResult1(String ur_id, int nLv, int nScore,
			OnIdxListener listener) {
		updateResultThread1 t = new updateResultThread1(ur_id, nLv, nScore,
				listener);
		t.start();
	}

	public void readMyRankInfo1(String ur_id, OnIdxListener listener) {
		readMyRankInfoThread1 t = new readMyRankInfoThread1(ur_id, listener);
		t.start();
	}

	public void updateMyLv(String ur_id, int ur_lv, OnIdxListener listener) {
		updateMyLv t = new updateMyLv(ur_id, ur_lv, listener);
		t.start();
	}
}
