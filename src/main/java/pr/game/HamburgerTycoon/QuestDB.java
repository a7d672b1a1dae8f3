/*
 * Keeps the game's quest progress in an on-device SQLite database. It holds a fixed run of 300
 * quests, followed by 41 "infinity" quests that repeat in a cycle. The constructor builds both
 * quest lists as int arrays, and onCreate copies them into the Quest and InfinityQuest tables when
 * the database file is first created. onCreate also adds a QuestCnt row whose current quest number
 * starts at 1. getQuest maps that number to a row, updateQuest saves progress on that row, and
 * clearQuest moves the number on by one; numbers 1–300 address Quest by _id, and larger numbers
 * wrap through InfinityQuest ids 1–41.
 */
package pr.game.HamburgerTycoon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuestDB extends SQLiteOpenHelper {

	/**
	 * Rows use the layout {_id, missionType, missionCnt, curCnt, rewardType}, in the order
	 * onCreate passes them to __initMission. onCreate reads exactly 300 rows, so its loop bound
	 * must change with the array length.
	 */
	private int[][] QuestTable;
	/**
	 * Same five-column layout, for the InfinityQuest table. The rows must keep _id values 1..41,
	 * because the wrap-around formula in getQuest, updateQuest and clearQuest only produces ids in
	 * that range.
	 */
	private int[][] InfinityQuestTable;

	
	/**
	 * Only fills the two arrays. They are read only by onCreate, so edits here reach a device only
	 * when its database file is created from scratch.
	 */
	public QuestDB(Context context) {
		// Version 110 is passed to the helper, but onUpgrade is empty, so raising the version
		// keeps an existing database as it is rather than reloading the tables.
		super(context, "QuestDB.db" , null, 110);		
		
		// Every row here starts with curCnt 0 and missionCnt 500, and ids run 1..41 in order.
		// clearQuest sets curCnt back to 0 when a row is finished, so the row starts fresh on the
		// next pass through the cycle.
		InfinityQuestTable = new int[][] {
			 new int[]{1, 101, 500, 0, 30},
			 new int[]{2, 102, 500, 0, 33},
			 new int[]{3, 103, 500, 0, 34},
			 new int[]{4, 104, 500, 0, 35},
			 new int[]{5, 105, 500, 0, 30},
			 new int[]{6, 106, 500, 0, 33},
			 new int[]{7, 107, 500, 0, 34},
			 new int[]{8, 108, 500, 0, 35},
			 new int[]{9, 109, 500, 0, 30},
			 new int[]{10, 110, 500, 0, 33},
			 new int[]{11, 111, 500, 0, 34},
			 new int[]{12, 112, 500, 0, 35},
			 new int[]{13, 113, 500, 0, 30},
			 new int[]{14, 114, 500, 0, 33},
			 new int[]{15, 115, 500, 0, 34},
			 new int[]{16, 116, 500, 0, 35},
			 new int[]{17, 117, 500, 0, 30},
			 new int[]{18, 118, 500, 0, 33},
			 new int[]{19, 119, 500, 0, 34},
			 new int[]{20, 120, 500, 0, 35},
			 new int[]{21, 121, 500, 0, 30},
			 new int[]{22, 122, 500, 0, 31},
			 new int[]{23, 123, 500, 0, 33},
			 new int[]{24, 124, 500, 0, 34},
			 new int[]{25, 125, 500, 0, 35},
			 new int[]{26, 126, 500, 0, 30},
			 new int[]{27, 127, 500, 0, 33},
			 new int[]{28, 128, 500, 0, 34},
			 new int[]{29, 129, 500, 0, 35},
			 new int[]{30, 130, 500, 0, 30},
			 new int[]{31, 131, 500, 0, 33},
			 new int[]{32, 133, 500, 0, 34},
			 new int[]{33, 134, 500, 0, 35},
			 new int[]{34, 135, 500, 0, 30},
			 new int[]{35, 136, 500, 0, 33},
			 new int[]{36, 137, 500, 0, 34},
			 new int[]{37, 138, 500, 0, 35},
			 new int[]{38, 139, 500, 0, 30},
			 new int[]{39, 140, 500, 0, 33},
			 new int[]{40, 141, 500, 0, 34},
			 new int[]{41, 142, 500, 0, 35},
		};

		
		 // _id runs 1..300 in order and matches the quest number in QuestCnt directly. curCnt
		 // starts at -1 on some rows and 0 on others, and getQuest returns that starting value
		 // until progress is saved.
		 QuestTable = new int[][] {
			new int[]{1,0,10,-1,0},
			new int[]{2,29,7,-1,1},
			new int[]{3,1,10,-1,38},
			new int[]{4,32,50000,-1,2},
			new int[]{5,2,7,-1,27},
			new int[]{6,26,9,-1,3},
			new int[]{7,3,6,-1,29},
			new int[]{8,132,200000,0,24},
			new int[]{9,33,3,-1,4},
			new int[]{10,43,1,-1,28},
			new int[]{11,27,6,-1,39},
			new int[]{12,30,7,-1,5},
			new int[]{13,4,5,-1,40},
			new int[]{14,5,5,-1,6},
			new int[]{15,6,4,-1,29},
			new int[]{16,25,6,-1,36},
			new int[]{17,143,5,0,41},
			new int[]{18,101,50,0,7},
			new int[]{19,7,4,-1,42},
			new int[]{20,144,10,0,32},
			new int[]{21,28,6,-1,43},
			new int[]{22,44,10,-1,8},
			new int[]{23,102,50,0,38},
			new int[]{24,8,3,-1,29},
			new int[]{25,35,4,-1,25},
			new int[]{26,31,8,-1,9},
			new int[]{27,9,3,-1,30},
			new int[]{28,103,50,0,37},
			new int[]{29,32,80000,-1,31},
			new int[]{30,36,4,-1,10},
			new int[]{31,10,3,-1,39},
			new int[]{32,37,4,-1,33},
			new int[]{33,38,4,-1,29},
			new int[]{34,40,4,-1,11},
			new int[]{35,11,2,-1,40},
			new int[]{36,41,4,-1,34},
			new int[]{37,42,4,-1,41},
			new int[]{38,132,400000,0,12},
			new int[]{39,12,2,-1,30},
			new int[]{40,45,5,-1,26},
			new int[]{41,34,3,-1,31},
			new int[]{42,39,3,-1,13},
			new int[]{43,46,5,-1,38},
			new int[]{44,104,50,0,36},
			new int[]{45,105,50,0,29},
			new int[]{46,47,5,-1,14},
			new int[]{47,25,6,-1,33},
			new int[]{48,26,6,-1,34},
			new int[]{49,106,50,0,35},
			new int[]{50,44,15,-1,15},
			new int[]{51,27,6,-1,39},
			new int[]{52,28,6,-1,30},
			new int[]{53,29,8,-1,31},
			new int[]{54,132,1000000,0,16},
			new int[]{55,30,8,-1,38},
			new int[]{56,31,8,-1,37},
			new int[]{57,32,100000,-1,32},
			new int[]{58,107,50,0,33},
			new int[]{59,143,6,0,17},
			new int[]{60,33,3,-1,34},
			new int[]{61,34,3,-1,35},
			new int[]{62,35,3,-1,39},
			new int[]{63,36,3,-1,30},
			new int[]{64,143,8,0,18},
			new int[]{65,108,50,0,31},
			new int[]{66,37,3,-1,38},
			new int[]{67,38,3,-1,33},
			new int[]{68,39,3,-1,34},
			new int[]{69,132,1500000,0,19},
			new int[]{70,143,10,0,35},
			new int[]{71,40,3,-1,36},
			new int[]{72,41,3,-1,32},
			new int[]{73,109,50,0,39},
			new int[]{74,143,12,0,20},
			new int[]{75,42,3,-1,30},
			new int[]{76,125,50,0,31},
			new int[]{77,126,50,0,38},
			new int[]{78,127,50,0,33},
			new int[]{79,143,14,0,21},
			new int[]{80,110,50,0,34},
			new int[]{81,128,50,0,35},
			new int[]{82,129,50,0,39},
			new int[]{83,143,16,0,30},
			new int[]{84,130,50,0,22},
			new int[]{85,131,50,0,37},
			new int[]{86,144,20,0,32},
			new int[]{87,111,50,0,31},
			new int[]{88,32,150000,-1,38},
			new int[]{89,132,2000000,0,23},
			new int[]{90,143,18,0,29},
			new int[]{91,25,7,-1,33},
			new int[]{92,26,7,-1,34},
			new int[]{93,27,7,-1,35},
			new int[]{94,112,50,0,39},
			new int[]{95,143,20,0,36},
			new int[]{96,28,7,-1,30},
			new int[]{97,132,2500000,0,31},
			new int[]{98,45,3,-1,38},
			new int[]{99,125,150,0,33},
			new int[]{100,44,20,-1,34},
			new int[]{101,113,50,0,35},
			new int[]{102,46,3,-1,39},
			new int[]{103,143,22,0,37},
			new int[]{104,132,3000000,0,30},
			new int[]{105,126,150,0,31},
			new int[]{106,144,30,0,38},
			new int[]{107,47,3,-1,33},
			new int[]{108,114,50,0,34},
			new int[]{109,127,150,0,35},
			new int[]{110,143,25,0,39},
			new int[]{111,33,4,-1,32},
			new int[]{112,34,4,-1,30},
			new int[]{113,35,4,-1,31},
			new int[]{114,115,50,0,38},
			new int[]{115,48,3,-1,33},
			new int[]{116,132,3500000,0,34},
			new int[]{117,128,25,0,35},
			new int[]{118,36,25,-1,39},
			new int[]{119,144,25,0,37},
			new int[]{120,116,25,0,30},
			new int[]{121,49,3,-1,31},
			new int[]{122,37,4,-1,40},
			new int[]{123,129,150,0,33},
			new int[]{124,38,4,-1,34},
			new int[]{125,132,4000000,0,35},
			new int[]{126,29,9,-1,41},
			new int[]{127,117,50,0,36},
			new int[]{128,50,3,-1,30},
			new int[]{129,30,9,-1,31},
			new int[]{130,39,4,-1,40},
			new int[]{131,51,3,-1,33},
			new int[]{132,31,9,-1,34},
			new int[]{133,118,50,0,35},
			new int[]{134,40,4,-1,41},
			new int[]{135,52,3,-1,32},
			new int[]{136,130,150,0,30},
			new int[]{137,132,4500000,0,31},
			new int[]{138,41,4,-1,40},
			new int[]{139,119,50,0,33},
			new int[]{140,53,3,-1,34},
			new int[]{141,131,150,0,35},
			new int[]{142,43,1,-1,41},
			new int[]{143,42,4,-1,30},
			new int[]{144,132,5000000,0,31},
			new int[]{145,120,50,0,40},
			new int[]{146,54,3,-1,33},
			new int[]{147,133,50,0,34},
			new int[]{148,144,50,0,35},
			new int[]{149,55,3,-1,41},
			new int[]{150,134,50,0,37},
			new int[]{151,121,50,0,30},
			new int[]{152,56,3,-1,31},
			new int[]{153,135,50,0,40},
			new int[]{154,45,3,-1,33},
			new int[]{155,57,3,-1,34},
			new int[]{156,136,50,0,35},
			new int[]{157,122,50,0,41},
			new int[]{158,132,5500000,0,36},
			new int[]{159,58,3,-1,30},
			new int[]{160,44,25,-1,31},
			new int[]{161,144,60,0,40},
			new int[]{162,137,50,0,33},
			new int[]{163,123,50,0,34},
			new int[]{164,138,50,0,35},
			new int[]{165,124,50,0,41},
			new int[]{166,139,50,0,32},
			new int[]{167,101,150,0,37},
			new int[]{168,140,50,0,30},
			new int[]{169,102,150,0,31},
			new int[]{170,132,6000000,0,40},
			new int[]{171,141,50,0,33},
			new int[]{172,103,150,0,34},
			new int[]{173,142,50,0,35},
			new int[]{174,104,150,0,41},
			new int[]{175,133,100,0,30},
			new int[]{176,105,150,0,31},
			new int[]{177,134,100,0,40},
			new int[]{178,106,150,0,33},
			new int[]{179,32,180000,-1,34},
			new int[]{180,135,100,0,35},
			new int[]{181,107,150,0,41},
			new int[]{182,132,6500000,0,36},
			new int[]{183,136,100,0,30},
			new int[]{184,108,150,0,31},
			new int[]{185,137,100,0,42},
			new int[]{186,144,70,0,33},
			new int[]{187,109,150,0,34},
			new int[]{188,56,3,-1,35},
			new int[]{189,138,100,0,43},
			new int[]{190,110,150,0,32},
			new int[]{191,55,3,-1,37},
			new int[]{192,139,100,0,30},
			new int[]{193,111,150,0,31},
			new int[]{194,140,100,0,42},
			new int[]{195,144,80,0,33},
			new int[]{196,112,150,0,34},
			new int[]{197,132,7000000,0,35},
			new int[]{198,141,100,0,43},
			new int[]{199,54,3,-1,30},
			new int[]{200,113,150,0,31},
			new int[]{201,142,100,0,42},
			new int[]{202,133,100,0,33},
			new int[]{203,114,150,0,34},
			new int[]{204,144,90,0,35},
			new int[]{205,134,100,0,43},
			new int[]{206,115,150,0,30},
			new int[]{207,135,100,0,31},
			new int[]{208,136,100,0,42},
			new int[]{209,116,150,0,33},
			new int[]{210,44,30,-1,34},
			new int[]{211,137,100,0,35},
			new int[]{212,117,150,0,43},
			new int[]{213,132,7500000,0,36},
			new int[]{214,138,100,0,30},
			new int[]{215,118,150,0,31},
			new int[]{216,139,100,0,42},
			new int[]{217,32,200000,-1,33},
			new int[]{218,119,150,0,34},
			new int[]{219,140,100,0,35},
			new int[]{220,141,100,0,43},
			new int[]{221,120,150,0,37},
			new int[]{222,142,100,0,30},
			new int[]{223,133,200,0,31},
			new int[]{224,121,150,0,42},
			new int[]{225,134,200,0,33},
			new int[]{226,135,200,0,34},
			new int[]{227,122,150,0,35},
			new int[]{228,132,8000000,0,43},
			new int[]{229,136,200,0,32},
			new int[]{230,137,200,0,30},
			new int[]{231,123,150,0,31},
			new int[]{232,138,200,0,42},
			new int[]{233,139,200,0,33},
			new int[]{234,124,150,0,34},
			new int[]{235,140,200,0,35},
			new int[]{236,141,200,0,43},
			new int[]{237,101,300,0,30},
			new int[]{238,142,200,0,31},
			new int[]{239,102,300,0,42},
			new int[]{240,133,300,0,33},
			new int[]{241,103,300,0,34},
			new int[]{242,32,250000,-1,35},
			new int[]{243,104,300,0,43},
			new int[]{244,132,8500000,0,36},
			new int[]{245,105,300,0,30},
			new int[]{246,144,100,0,31},
			new int[]{247,106,300,0,44},
			new int[]{248,125,300,0,33},
			new int[]{249,107,300,0,34},
			new int[]{250,44,35,-1,35},
			new int[]{251,45,4,-1,45},
			new int[]{252,108,300,0,30},
			new int[]{253,126,300,0,31},
			new int[]{254,109,300,0,44},
			new int[]{255,46,4,-1,33},
			new int[]{256,110,300,0,34},
			new int[]{257,127,300,0,35},
			new int[]{258,111,300,0,45},
			new int[]{259,47,4,-1,37},
			new int[]{260,128,300,0,30},
			new int[]{261,112,300,0,31},
			new int[]{262,48,4,-1,44},
			new int[]{263,132,9000000,0,33},
			new int[]{264,113,300,0,34},
			new int[]{265,129,300,0,35},
			new int[]{266,130,300,0,45},
			new int[]{267,114,300,0,30},
			new int[]{268,49,4,-1,31},
			new int[]{269,13,2,-1,44},
			new int[]{270,115,300,0,34},
			new int[]{271,50,4,-1,35},
			new int[]{272,14,2,-1,45},
			new int[]{273,116,300,0,36},
			new int[]{274,51,4,-1,30},
			new int[]{275,15,2,-1,31},
			new int[]{276,117,300,0,44},
			new int[]{277,32,300000,-1,34},
			new int[]{278,16,2,-1,35},
			new int[]{279,118,300,0,45},
			new int[]{280,52,4,-1,32},
			new int[]{281,17,2,-1,30},
			new int[]{282,119,300,0,31},
			new int[]{283,132,9500000,0,44},
			new int[]{284,18,2,-1,33},
			new int[]{285,120,300,0,34},
			new int[]{286,131,300,0,35},
			new int[]{287,19,2,-1,45},
			new int[]{288,121,300,0,30},
			new int[]{289,53,4,-1,31},
			new int[]{290,20,2,-1,44},
			new int[]{291,122,300,0,33},
			new int[]{292,32,350000,-1,34},
			new int[]{293,21,2,-1,35},
			new int[]{294,123,300,0,45},
			new int[]{295,54,4,-1,30},
			new int[]{296,22,2,-1,31},
			new int[]{297,124,300,0,44},
			new int[]{298,32,400000,-1,33},
			new int[]{299,23,2,-1,34},
			new int[]{300,44,40,-1,45}
		};
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are declared in the order the cursor reads them: getQuest fetches missionType,
		// missionCnt, curCnt and rewardType by indexes 1–4. _id is a plain INTEGER, not a key, so
		// the table itself does not block duplicates; the lookups depend on onCreate inserting
		// each id once.
		db.execSQL("CREATE TABLE Quest(_id INTEGER, missionType INTEGER, missionCnt INTEGER, curCnt INTEGER, rewardType INTEGER);");
		db.execSQL("CREATE TABLE InfinityQuest(_id INTEGER, missionType INTEGER, missionCnt INTEGER, curCnt INTEGER, rewardType INTEGER);");
		// QuestCnt holds a single row, with _id 1, whose val is the current quest number.
		db.execSQL("CREATE TABLE QuestCnt(_id INTEGER, val INTEGER);");

		// The bound 300 must not exceed QuestTable's length, or this loop throws
		// ArrayIndexOutOfBoundsException.
		for( int i = 0; i < 300; i++ )
			__initMission( db, QuestTable[i][0], QuestTable[i][1], QuestTable[i][2], QuestTable[i][3], QuestTable[i][4] );

		// Likewise, 41 must not exceed InfinityQuestTable's length.
		for( int i = 0; i < 41; i++ )
			__initInfinityMission( db, InfinityQuestTable[i][0], InfinityQuestTable[i][1], InfinityQuestTable[i][2], InfinityQuestTable[i][3], InfinityQuestTable[i][4] );
				
		// Starting val at 1 makes getQuest return the first Quest row on a new database. Without
		// this row, getQuestIdx would return 0 and getQuest would return null.
		ContentValues values = new ContentValues();
		values.put("_id", 1);
		values.put("val", 1);
		db.insert("QuestCnt", null, values);
	}
	
	/**
	 * The body is empty, so a version bump leaves all tables and saved progress unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	
	/**
	 * Moves to the next quest by adding one to QuestCnt.val. For a number above 300, it first sets
	 * curCnt to 0 on the InfinityQuest row being finished, so that row starts from 0 when the
	 * cycle returns to it 41 quests later. Rows 1–300 are not reset, since each is reached only
	 * once.
	 */
	public void clearQuest()
	{
		// Read before opening the database below, because getQuestIdx opens and closes its own
		// connection.
		int nIdx = getQuestIdx();
		if( nIdx <= 300 )
		{
		    SQLiteDatabase db = this.getReadableDatabase();
		    
		    ContentValues value = new ContentValues();
	        value.put("val", nIdx + 1);
		    db.update("QuestCnt", value, "_id = " + 1, null);
		    db.close();
		}
		else
		{
		    SQLiteDatabase db = this.getReadableDatabase();
		    
		    ContentValues value = new ContentValues();
	        value.put("curCnt", 0);

	        // Maps the quest number onto ids 1..41. For example, 301 gives 1 and 340 gives 40; 341
	        // gives 41 % 41 = 0, which becomes 41; and 342 wraps back to 1.
	        int nId = (nIdx - 300) % 41;
	        if( nId == 0 )
		        	nId = 41;
	        
		    db.update("InfinityQuest", value, "_id = " + nId, null);
		    db.close();

		    // The connection is closed and reopened between the two updates, and both use the nIdx
		    // read at the start.
		    db = this.getReadableDatabase();
		    ContentValues value2 = new ContentValues();
	        // There is no upper limit: val keeps growing, and the modulo above keeps any value
	        // past 300 inside the infinity id range.
	        value2.put("val", nIdx + 1);
		    db.update("QuestCnt", value2, "_id = " + 1, null);
		    db.close();
		}
	}
	
	/**
	 * Saves only curCnt, for the quest whose overall number is in data.nIdx, using the same 1–300
	 * and wrap-around mapping as getQuest. An nIdx with no matching row, such as 0, updates
	 * nothing.
	 */
	public void updateQuest(QuestData data)
	{
		if( data.nIdx <= 300 )
		{
		    SQLiteDatabase db = this.getReadableDatabase();
		    
		    ContentValues value = new ContentValues();
	        value.put("curCnt", data.nCurCnt);

		    db.update("Quest", value, "_id = " + data.nIdx, null);
		    db.close();
		}
		else
		{
		    SQLiteDatabase db = this.getReadableDatabase();
		    
		    ContentValues value = new ContentValues();
	        value.put("curCnt", data.nCurCnt);

	        // Same mapping as clearQuest; for example, nIdx 383 gives 83 % 41 = 1.
	        int nId = (data.nIdx - 300) % 41;
	        if( nId == 0 )
		        	nId = 41;
	        
		    db.update("InfinityQuest", value, "_id = " + nId, null);
		    db.close();
		}
	}
	
	/**
	 * Returns QuestCnt.val from row 1, or 0 when that row is missing. Column 1 is val because the
	 * table is declared as (_id, val).
	 */
	public int getQuestIdx()
	{
	    int nIdx = 0;
		SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM QuestCnt WHERE _id = 1", null);
        
        // The loop keeps the last matching row; onCreate inserts only one.
        while (cursor.moveToNext())
        {
            nIdx = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        
        return nIdx;
	}
	
	/**
	 * Builds a QuestData for the current quest number. It returns null when the number is 0;
	 * otherwise it reads the Quest row with that _id for 1–300, or the InfinityQuest row picked by
	 * the wrap-around formula. If no row matches, the returned QuestData keeps the values its
	 * constructor set.
	 */
	public QuestData getQuest()
    {
		int nIdx = getQuestIdx();
		if( nIdx == 0 )
			return null;
		
		QuestData data = new QuestData();
		if( nIdx <= 300 )
		{
			SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.rawQuery("SELECT * FROM Quest WHERE _id = " + nIdx, null);
	        // 읽어온 데이터를 한줄씩 처리 한다.
	        while (cursor.moveToNext())
	        {
	        	// nIdx is set to the overall quest number, not the table id, so updateQuest can
	        	// map it again.
	        	data.nIdx = nIdx;
	        	data.nMissionType = cursor.getInt(1);
	        	data.nMissionCnt = cursor.getInt(2);
	        	data.nCurCnt = cursor.getInt(3);
	        	data.nRewardType = cursor.getInt(4);
	        }
			cursor.close();
			db.close();
		}
		else
		{
			SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = null;
	        

	        int nId = (nIdx - 300) % 41;
	        if( nId == 0 )
		        	nId = 41;
	        
	        // For example, quest 400 reads InfinityQuest _id 18, since (400 - 300) % 41 = 18.
	        cursor = db.rawQuery("SELECT * FROM InfinityQuest WHERE _id = " + nId, null);
	        
	        while (cursor.moveToNext())
	        {
	        	// Stores the unwrapped number (400, not 18) so that updateQuest and clearQuest
	        	// compute the same row again.
	        	data.nIdx = nIdx;
	        	data.nMissionType = cursor.getInt(1);
	        	data.nMissionCnt = cursor.getInt(2);
	        	data.nCurCnt = cursor.getInt(3);
	        	data.nRewardType = cursor.getInt(4);
	        }
			cursor.close();
			db.close();
		}
		
		return data;
    }
	
	

	/**
	 * Inserts one Quest row from a QuestTable entry. It is called only from onCreate, on the
	 * database it is given, so it never opens or closes a connection itself.
	 */
	private void __initMission(SQLiteDatabase db, int nIdx, int nMissionType, int nMissionCnt, int nCurCnt, int nRewardType)
    {
		ContentValues values = new ContentValues();
		values.put("_id", nIdx);
		values.put("missionType", nMissionType);
		values.put("missionCnt", nMissionCnt);
		values.put("curCnt", nCurCnt);
		values.put("rewardType", nRewardType);
		db.insert("Quest", null, values);
		return;
    }
	
	/**
	 * Same as __initMission, but inserts into InfinityQuest.
	 */
	private void __initInfinityMission(SQLiteDatabase db, int nIdx, int nMissionType, int nMissionCnt, int nCurCnt, int nRewardType)
    {
		ContentValues values = new ContentValues();
		values.put("_id", nIdx);
		values.put("missionType", nMissionType);
		values.put("missionCnt", nMissionCnt);
		values.put("curCnt", nCurCnt);
		values.put("rewardType", nRewardType);
		db.insert("InfinityQuest", null, values);
		return;
    }
	
    /**
     * Named codes 0–9 for missionType. The quest tables also use codes above 9, up to 144, that
     * have no name here.
     */
    class	GMissionType
    {
    	public static final int HAMBURGER = 0;
    	public static final int BEEPBURGER = 1;
    	public static final int CHEESEBURGER = 2;
    	public static final int CHIKENBURGER = 3;
    	public static final int TOMATOBURGER= 4;
    	public static final int YANGPABURGER = 5;
    	public static final int SANGHAIBURGER = 6;
    	public static final int QUARTERBURGER = 7;
    	public static final int EGGMAC = 8;
    	public static final int BEEPMAC = 9;
    }
}
