/*
 * Builds and runs a paged debug menu for the game. buildMenuPages turns live values from the
 * AppData instance and static GameForm fields into label/value rows. paint draws the rows for the
 * current page with a cursor marker and a scroll bar, and processInput reads the arrow and OK keys
 * to change those values or start one-shot actions. The mode, page index, cursor and scroll offset
 * persist between frames: processInput changes them and the next paint reads them, and because the
 * pages are rebuilt on every call the display always shows the latest values. Other modes draw a
 * character preview editor and simpler screens, and every mode shares a bottom row of on-screen
 * buttons.
 */
package form;

import data.Material;

import game.Human;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.SecureInt;
import ralrarex.android.util.SecureLong;

import main.AppData;

import surface.GameView;

/**
 * Keeps menu position state in its own instance fields, while most of the values it edits are
 * static GameForm fields or fields of the AppData instance, so a change made here is written
 * straight into that shared game state.
 */
public class DebugForm extends MyFormBase {

	//ここに一時メッセージ
	public  String			message2 		="";
	/**
	 * paint shows message2 while this counter is positive and decrements it on every paint, so
	 * setting it to 30 keeps the text up for 30 paints.
	 */
	public  int				messageTimer;
	/**
	 * Set to true by every applyPreset call and not cleared anywhere in this class.
	 */
	public  static boolean	presetApplied	=false;

	/**
	 * Passes 6 to the MyFormBase constructor; all other state comes from the field initializers.
	 */
	public  DebugForm() {
		super(6);
	}

	/**
	 * Overwrites GameForm.contestStates: every entry is zeroed, then the preset picks which
	 * indices receive 4. Presets 0–2 and 4–6 set fixed groups of indices, while 3, 7, 8 and 9 fill
	 * the first 15, 20, 22 or 23 entries, so preset 9 needs an array of at least 23 entries. Any
	 * other preset value leaves the array all zero. processInput only passes debugValue, which it
	 * clamps to 0–9.
	 */
	private static void applyPreset(int preset) {

		int states[]=GameForm.contestStates;
		// A single state value, so every preset writes the same 4 into each entry it selects.
		int n=4;

	
		// Zeroing first makes presets replace each other instead of adding up: preset 4 followed
		// by preset 5 leaves only index 16 at 4.
		for (int i=0;i<states.length;i++) {
			states[i]=0;
		}


		switch (preset) {
			case 0:  states[2]=n;states[3]=n;states[4]=n;states[8]=n;states[9]=n;break;
			case 1:  states[5]=n;states[6]=n;states[7]=n;states[10]=n;states[11]=n;break;
			case 2:  states[12]=n;states[13]=n;break;
			case 3: for (int i=0;i<15;i++) {states[i]=n;}break;
			case 4:  states[15]=n;break;
			case 5:  states[16]=n;break;
			case 6:  states[17]=n;break;
			case 7: for (int i=0;i<20;i++) {states[i]=n;}break;
			case 8: for (int i=0;i<22;i++) {states[i]=n;}break;
			case 9: for (int i=0;i<23;i++) {states[i]=n;}break;
			default: break;
		}

		presetApplied=true;
	}

	/**
	 * Returns the negation; callers assign it back to the same static flag, and since both LEFT
	 * and RIGHT call it on toggle rows, either arrow flips the setting.
	 */
	private static boolean toggle(boolean value) {
		return !value;
	}

	/**
	 * Values of mode, which both paint and processInput branch on: the paged menu, the character
	 * preview editor, a screen whose input cycles selectedSlot, and a screen whose arrows switch
	 * pageIndex between 0 and 1.
	 */
	private static final int MODE_MENU=0;
	private static final int MODE_PRESET=3;
	private static final int MODE_CHAR_EDIT=1;
	private static final int MODE_CHARA_SELECT=2;

	// 1画面に表示する行数
	private static final int ROWS_MAX=15;

	// キーコード
	private static final int KEY_LEFT=65536;
	/**
	 * The key constants are single bits, 1<<16 through 1<<20, tested with canvas.isKeyDown and
	 * isKeyPressed; the last argument of each GameView.addKeyArea call in paint equals the bit
	 * position of the arrow key drawn on that button.
	 */
	private static final int KEY_UP=131072;
	private static final int KEY_RIGHT=262144;
	private static final int KEY_DOWN=524288;
	private static final int KEY_OK=1048576;

	/**
	 * Selected row of the current page; shared by all pages and modes, and reset to 0 on a page
	 * change or when a submode returns to the menu.
	 */
	private int cursor;						//カーソル番号
	/**
	 * Incremented once per processInput call and wrapped at Integer.MAX_VALUE; paint divides it to
	 * choose animation frames.
	 */
	private int frameCount;						//フレームカウンタ
	/**
	 * bufferP, bufferQ and bufferR are only cleared when the preview editor is opened.
	 */
	private int bufferP;
	private int bufferQ;
	private int bufferR;
	/**
	 * Wraps modulo appData.saveSlots.length, so that array must hold at least one slot or the
	 * remainder throws ArithmeticException.
	 */
	private int selectedSlot;				//セーブデータスロットのカーソル位置
	/**
	 * Index of the first page row drawn at the top; processInput keeps the cursor within
	 * scrollOffset to scrollOffset+14.
	 */
	private int scrollOffset;				//スクロールのオフセット
	/**
	 * Chooses one of the five arrays from buildMenuPages, 0–4; update sets it to 0, and
	 * MODE_PRESET cycles it between 0 and 1.
	 */
	private int pageIndex;

	/**
	 * tempW and tempX are only zeroed in update.
	 */
	private int tempW;
	private int tempX;
	/**
	 * Wrapped over 0–2 by processInput and not reset when the editor opens, so the editor resumes
	 * on the field last used.
	 */
	private int charEditField=0;	//編集項目 (0=人物id,1=ステータス,2=方向)
	private int charDirection=0;	//キャラの向き
	/**
	 * Index into charPartValues, wrapped over its length.
	 */
	private int charPartIndex=0;	//キャラ状態の選択番号
	/**
	 * Values assigned to previewHuman.state; paint draws only two directions when the chosen value
	 * is 14.
	 */
	private int[] charPartValues={1, 14, 15}; //キャラ状態の候補
	private int mode=MODE_MENU;						//モード切替用
	/**
	 * Preset number handed to applyPreset; clamped to 0–9 and shown in the last row of page 0.
	 */
	private int debugValue=0;
	/**
	 * Character id shown in the editor; set to 20 on entry and wrapped within 20–74.
	 */
	private int charId=0;			//キャラid
	private int spareV=4;

	data.Character previewChar = new data.Character(0); //プレビュー用キャラクター
	/**
	 * Reused on every paint of the editor; paint reassigns its character, state, direction and
	 * flags each time, so only animCount carries over between frames.
	 */
	Human previewHuman = new Human(); //プレビュー用ヒューマン
	int spareF=0;

	private Human spareHuman=new Human();
	/**
	 * Builds five pages of {label, value} rows from current state on every call, so the values
	 * shown always follow the latest edits. paint calls it twice per frame and processInput calls
	 * it at the start and inside each scroll clamp loop. The trailing row numbers are the cursor
	 * values processInput tests, so adding or removing a row means renumbering those tests and
	 * changing that page's wrap count. Page lengths are 55, 15, 13, 7 and 0.
	 */
	private String[][][] buildMenuPages() {
		String[][][] pages =new String[5][][];

		// Row 0 of each page holds the page links, and its left label is blank when pageIndex is 0
		// because page 0 has no previous page. Numbers become text through +"" and toggle rows
		// show ON when the flag is true. Rows 4 and 5, and rows 7 and 8, show the same value,
		// because each pair differs only in the step processInput applies.
		String[][] page0=new String[][]{
			{(pageIndex!=0?"\u524d\u306e\u30da\u30fc\u30b8\u3078":""),"\u6b21\u306e\u30da\u30fc\u30b8\u3078"}, 	//0
			{"\uff8a\uff9f\uff6f\uff84\uff9e\u3067\uff83\uff9e\uff8a\uff9e\uff6f\uff78\uff9e",!GameForm.padDebug?"OFF":"ON"},		//1
			{"\u884c\u5546:\uff98\uff71\uff991\u79d2\u30671\u5206",!GameForm.fastPeddling?"     OFF":"     ON"}, //2
			{"\u901a\u7b97\u30ed\u30b0\u30a4\u30f3\u65e5\u6570",appData.getLoginDays()+""}, 						//3
			{"\u8cc7\u91d1",AppData.formatNumber(appData.getMoney())+" \u5186"},  				//4
			{"\u8d85\u8cc7\u91d1",AppData.formatNumber(appData.getMoney())+" \u5186"},  				//5
			{"\u30e1\u30c0\u30eb",appData.getMedals()+""}, 									//6
			{"\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84@1",appData.getPremiumTickets()+""}, 						//7
			{"\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84@10",appData.getPremiumTickets()+""}, 						//8
			{"\uff7c\uff6d\uff76\uff9e\uff70\uff8e\uff9f\uff72\uff9d\uff84",appData.getSugarPoints()+""}, 							//9
			{"",""}, 													//10
			{"\u6bbf\u5802\uff81\uff6c\uff9a\uff9d\uff7c\uff9e\u7c21\u5358",!GameForm.easyHallChallenge?"     OFF":"     ON"}, 		//11
			{"\uff98\uff71\uff9924\u6642\u9593\u7d4c\u904e", "\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 							//12
			{"\u5168\u3066\u306e\u68da\u3092\u7a7a\u3063\u307d","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//13
			{"\uff8c\uff9a\uff9d\uff84\uff9e\uff9b\uff70\uff84\uff9e\u7121\u52b9",!GameForm.disableFriendLoad?"     OFF":"     ON"}, 		//14
			{"\u88c5\u509998\u500bFLAGOFF","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//15
			{"\u73fe\u5b9f\u6642\u95931\u5206",AppData.currentTime()+""}, 									//16
			{"\u73fe\u5b9f\u6642\u959310\u5206",AppData.currentTime()+""}, 									//17
			{"\u73fe\u5b9f\u6642\u959360\u5206",AppData.currentTime()+""}, 									//18
			{"\u5168\u3066\u306e\uff92\uff86\uff6d\uff70OPEN",!GameForm.openAllMenus?"     OFF":"     ON"}, 		//19
			{"FPS+\u6642\u523b\u8868\u793a",!GameForm.showFpsTime?"     OFF":"     ON"}, 			//20
			{"debugMemory\u8868\u793a",!GameForm.showDebugMemory?"     OFF":"     ON"}, 			//21
			{"\u73fe\u884c\u884c\u5546\u5f37\u5236\u7d42\u4e86","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//22
			{"\u73fe\u884c\u884c\u5546\uff9b\uff78\uff9e\u51fa\u529b","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//23
			{"\u884c\u5546\u304a\u5ba2\u5168\u767a\u898b","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//24
			{"\u73fe\u5728\u306e\u5275\u4f5cP",GameForm.getCreationPoints()+""}, 								//25
			{"\u73fe\u5728\u306e\u5275\u4f5cP\u9650\u754c",GameForm.getCreationPointLimit()+""}, 								//26
			{"\u7523\u5730EXPLVUP\u76f4\u524d","\u6c7a\u5b9a\uff77\uff70\u5b9f\u884c"}, 								//27
			{"\u5168\u30a4\u30f3\u30c6\u30ea\u30a2\u4f7f\u7528\u53ef\u80fd","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//28
			{"admob\u6d88\u53bb",!GameForm.hideAdmob?"OFF":"ON"}, 								//29
			{"\u83d3\u5b50\u80fd\u529b\u9650\u754c\u7a81\u7834",appData.progress.values[40]==0?"OFF":"ON"},					//30
			{"\u884c\u5546\uff9a\uff8d\uff9e\uff99",(appData.peddlingLevel.get()+1)+""}, 									//31
			{"\u884c\u5546\u88c5\u5099\u5168\u6240\u6301","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//32
			{"\u5e74",(appData.progress.values[1]+1)+" \u5e74"}, 										//33
			{"\u6708",(appData.progress.values[2]+1)+" \u6708"}, 										//34
			{"\u5de6\u53f3\u3067\u6642\u9593",(appData.progress.values[4]+1)+" \u6642\u9593"},								//35
			{"\u9ad8\u901f",appData.settings.values[6]==0?"OFF":"ON"},									//36
			{"\uff7a\uff9d\uff78\uff70\uff99\u5168\u90e8\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//37
			{"\uff7a\uff9d\uff78\uff70\uff9917\u307e\u3067\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//38
			{"\uff7a\uff9d\uff78\uff70\uff99\uff9a\uff8d\uff9e\uff99\u5909\u66f4\u53ef",(!GameForm.contestLevelEditable?"OFF":"ON")},									//39
			{"\u5e97\u54e1\u5168\u54e1\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//40
			{"\u7523\u5730\u5168\u90e8\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//41
			{"\u68da\u5168\u90e8\u6240\u6301","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//42
			{"\u5168\u5ba2\u51fa\u73fe\uff7e\uff98\uff8c\u7121","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//43
			{"\u5168\u5ba2\u51fa\u73fe\uff7e\uff98\uff8c\u6709","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//44
			{"\uff8c\uff9a\uff9d\uff84\uff9e\u5ba210\u4eba\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//45
			{"\u96c7\u7528\u5e97\u54e1\u80fd\u529bMAX","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 									//46
			{"\uff7c\uff6e\uff6f\uff8c\uff9f\u306b\u5168\uff71\uff72\uff83\uff91\u5165\u8377","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//47
			{"\uff7c\uff6e\uff6f\uff8c\uff9f\u306b\u30e9\u30f3\u30c0\u30e0\u5165\u8377","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 							//48
			{"\u68da\u7f6e\u3051\u308b\u9650\u754c7\u500b","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 							//49
			{"\u982d\u4e0a\u306b\u597d\u307f\u304a\u83d3\u5b50",(!GameForm.showFavoriteSweets?"OFF":"ON")},							//50
			{"\uff7a\uff9d\uff83\uff7d\uff84\u5f37\u5236\u52dd\u3061\uff8c\uff97\uff78\uff9e", (!GameForm.forceContestWin?"OFF":"ON")},						//51
			{"\u5168\u7523\u5730LV+1", "\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//52
			{"\u73fe\u5728\u306e\u7523\u5730\u306e\uff9a\uff8d\uff9e\uff99\u3092\u4e0a\u3052\u308b","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 								//53
			{"\uff7a\uff9d\uff83\uff7d\uff84\u4f1a\u8a71\uff81\uff6a\uff6f\uff78",""+debugValue}, 								//54
		};

		pages[0]=page0;

		// Page 1 has 15 rows, matching the modulus 15 used for its cursor wrap.
		pages[1]=new String[][]{
			{(pageIndex!=0?"\u524d\u306e\u30da\u30fc\u30b8\u3078":""),"\u6b21\u306e\u30da\u30fc\u30b8\u3078"}, 	//0
			{"\u6bbf\u5802\uff81\uff6c\uff9a\uff9d\uff7c\uff9e\u5168\u5165\u308c\u66ff\u3048","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 		//1
			{"\u5168\u66dc\u65e5\uff8e\uff9e\uff70\uff85\uff7d\u89e3\u653e",!GameForm.allWeekdayBonus?"OFF":"ON"}, 		//2
			{"\u6750\u6599\u5168\u90e8\u4f7f\u7528\u53ef\u80fd","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 				//3
			{"\u304a\u5ba2\u5168\u54e1Lv+1","\u6c7a\u5b9a\u30ad\u30fc\u3054\u3068\u306b\u5b9f\u884c"}, 				//4
			{"\u6750\u6599\u5168\u90e8Lv+1","\u6c7a\u5b9a\u30ad\u30fc\u3054\u3068\u306b\u5b9f\u884c"}, 				//5
			{"\u304a\u5ba2\u5168\u54e1Lv+10","\u6c7a\u5b9a\u30ad\u30fc\u3054\u3068\u306b\u5b9f\u884c"}, 				//6
			{"\u6750\u6599\u5168\u90e8Lv+10","\u6c7a\u5b9a\u30ad\u30fc\u3054\u3068\u306b\u5b9f\u884c"}, 				//7
			{"\u4eba\u7269\u753b\u50cf\u30c1\u30a7\u30c3\u30af","\u6c7a\u5b9a\u30ad\u30fc\u3067\u8868\u793a"}, 				//8
			{"FPS\u306a\u3069\u306e\u60c5\u5831\u8868\u793a",!GameForm.showInfo?"OFF":"ON"}, 	//9
			{"\u5168\u68da\u6700\u5927&\u5f37\u83d3\u5b50\uff7e\uff6f\uff84","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//10
			{"\u65b0\u805e\uff73\uff72\uff9d\uff84\uff9e\uff73\u547c\u51fa\u3057","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 				//11
			{"\u6750\u6599get\uff73\uff72\uff9d\uff84\uff9e\uff73(\uff7c\uff9b\uff6f\uff8c\uff9f)","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//12
			{"\u7d4c\u55b6\u8a08\u753b\u5168\u90e8\u51fa\u73fe","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 				//13
			{"\u9650\u754c99999","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"},						//14
		};

		// Page 2 has 13 rows; the trailing comma after row 12 adds no row.
		pages[2]=new String[][]{
			{(pageIndex!=0?"\u524d\u306e\u30da\u30fc\u30b8\u3078":""),"\u6b21\u306e\u30da\u30fc\u30b8\u3078"}, 	//0
			{"ED\uff78\uff98\uff71\uff8e\uff9f\uff72\uff9d\uff84\u8a08\u7b97\u958b\u59cb","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 		//1
			{"\u30c7\u30d0\u30c3\u30b0\u30ad\u30fc\u5165\u529b",!GameForm.debugKeyInput?"OFF":"ON"}, 	//2
			{"\u5168\u3066\u66f4\u65b0\u3057\u306a\u3044",!GameForm.noUpdateAll?"OFF":"ON"}, 	//3
			{"\u30ad\u30e3\u30e9\u3092\u66f4\u65b0\u3057\u306a\u3044",!GameForm.noUpdateChara?"OFF":"ON"}, 	//4
			{"\u68da\u3092\u66f4\u65b0\u3057\u306a\u3044",!GameForm.noUpdateShelf?"OFF":"ON"}, 	//5
			{"\u304a\u83d3\u5b50\u3092\u66f4\u65b0\u3057\u306a\u3044",!GameForm.noUpdateSweets?"OFF":"ON"}, 	//6
			{"\u751f\u5730\u3092\u66f4\u65b0\u3057\u306a\u3044",!GameForm.noUpdateDough?"OFF":"ON"}, 	//7
			{"\u5168\u753b\u50cf\u3092\u63cf\u753b\u3057\u306a\u3044",!GameForm.noDrawImages?"OFF":"ON"}, 	//8
			{"ZSort\u3092\u63cf\u753b\u3057\u306a\u3044",!GameForm.noDrawZSort?"OFF":"ON"}, 	//9
			{"\uff83\uff70\uff8c\uff9e\uff99\u3068\u304a\u83d3\u5b50\u3092\u63cf\u753b\u3057\u306a\u3044",!GameForm.noDrawTableSweets?"OFF":"ON"}, 	//10
			{"\uff9a\uff7c\uff8b\uff9f\u30921\u3064\u8ffd\u52a0","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 	//11
			{"\u30e1\u30cb\u30e5\u30fc\u6642\u6697\u8ee2",!GameForm.dimOnMenu?"OFF":"ON"}, 	//12
			
		};

		// Page 3 has 7 rows, matching its wrap of 7.
		pages[3]=new String[][]{
			{(pageIndex!=0?"\u524d\u306e\u30da\u30fc\u30b8\u3078":""),"\u6b21\u306e\u30da\u30fc\u30b8\u3078"}, 	//0
			{"\uff97\uff8e\uff9e\u6311\u6226test","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//1
			{"\uff97\uff8e\uff9e\u6210\u529ftest","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//2
			{"\uff97\uff8e\uff9e\u5931\u6557test","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//3
			{"\u30ad\u30e3\u30e9\u30e1\u30a4\u30af","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//4
			{"\uff8c\uff9a\uff9d\uff84\uff9e\uff77\uff6c\uff97\u5168\u524a\u9664","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"}, 			//5
			{"\u5168\uff77\uff6c\uff97\u6e80\u8db3\u5ea6\uff97\uff9d\uff80\uff9e\uff91","\u6c7a\u5b9a\u30ad\u30fc\u3067\u5b9f\u884c"},		//6

		};
		

		// Page 4 has no rows; paint covers it with an animation panel, and processInput still lets
		// the cursor alternate between 0 and 1 there.
		pages[4]=new String[][]{
		
		};


		return pages;
	}

	/**
	 * Fills the screen black and draws the screen for the current mode. Then, in every mode, it
	 * draws the five on-screen buttons and registers their touch areas. When pageIndex is 4, a
	 * white panel with animated images is drawn last over the top 240x240 area.
	 */
	@Override
	public final void paint(Graphics g) {
		super.paint(g);

		// pages always has five entries, so any pageIndex from 0 to 4 finds an array.
		String[][] pageRows = buildMenuPages()[pageIndex];
		int sw = Canvas.getInstance().getWidth();
		int sh = Canvas.getInstance().getHeight();
		
		// 背景描画
		g.setColor(Graphics.rgb(0, 0, 0));
		g.fillRect(0, 0, sw, sh);
		
		// Each mode constant has a case; any other value draws only the background and the
		// buttons.
		switch (mode) {
			case MODE_MENU: {
				// f is the row height: line i is drawn at y = i*14+10, so the fifteenth line (i =
				// 14) sits at y = 206, above the buttons at y = 220.
				int f = 14;
				// The scroll bar receives the offset, the last row index and the visible row
				// count; for page 0 these are scrollOffset, 54 and 15.
				AppData.drawScrollBar(g, 232, 1, 3, 238, scrollOffset, buildMenuPages()[pageIndex].length - 1, ROWS_MAX);

				// メッセージリストの各行を描画（最大15行）
				g.setColor(Graphics.rgb(255, 255, 255));
				for (int i = 0; i < ROWS_MAX; i++) {
					// Maps screen line i to a page row; the bound check skips lines past the end,
					// so page 3 leaves its lower eight lines empty.
					int row = scrollOffset + i;
					
					if (row < pageRows.length) {
						g.drawString(pageRows[row][0], 20, i * f + 10);
						g.drawString(pageRows[row][1], 120, i * f + 10);
						
						// The marker appears only when the cursor row is on screen, which the
						// scroll adjustment in processInput keeps true.
						if (cursor == row) {
							g.drawString("○", 5, i * f + 10);
						}
					}
				}

				// メッセージ用
				if (messageTimer-- > 0) {
					// Reached while messageTimer was positive before this paint's decrement; the
					// text sits 14 pixels above the bottom of the screen.
					g.setColor(Graphics.rgb(0, 255, 255));
					g.drawString(message2, 2, sh - 14);
				}
			} break;
			
			// Rebuilds the preview on every paint: a new data.Character for charId is attached to
			// previewHuman, its state comes from charPartValues, and the figure is drawn in
			// several directions over a white 240x240 area.
			case MODE_CHAR_EDIT: {
				//ステータス変更
				data.Character character = new data.Character(charId);
				previewHuman.setCharacter(character);
				previewHuman.active=true;
				//向き
				previewHuman.direction=charDirection;
				// part also decides below how many directions are drawn.
				int part=charPartValues[charPartIndex];
				//キャラオブジェクトに状態を適用
				previewHuman.state=part;

				// Adding 1 and taking the remainder by Integer.MAX_VALUE wraps animCount to 0
				// instead of overflowing to a negative value: at MAX_VALUE-1 the sum is MAX_VALUE
				// and the remainder is 0.
				previewHuman.animCount=(previewHuman.animCount+1)%Integer.MAX_VALUE;

				previewHuman.enlarged=true;

				//背景（ゲーム画面領域）を白で塗りつぶし
				g.setColor(255, 255, 255);     
				g.fillRect(0, 0, 240, 240);
				// charEditField is wrapped to 0–2 by processInput, so exactly one of the three
				// hints is drawn.
				if(charEditField==0){
					g.setColor(0, 0, 0);
					g.drawString("←キャラＩＤ変更→", 150, 100);
				}
				if(charEditField==1){
					g.setColor(0, 0, 0);
					g.drawString("←キャラ状態変更→", 150, 100);
				}
				if(charEditField==2){
					g.setColor(0, 0, 0);
					g.drawString("←キャラ向き変更→", 150, 100);
				}
				//キャラを描写
				if(part==14) {
					previewHuman.direction=1;
					previewHuman.draw(g, 60, 160, frameCount);
					previewHuman.direction=2;
					previewHuman.draw(g, 90, 160, frameCount);
				} else {
					previewHuman.direction=0;
					previewHuman.draw(g, 30, 160, frameCount);
					previewHuman.direction=1;
					previewHuman.draw(g, 60, 160, frameCount);
					previewHuman.direction=2;
					previewHuman.draw(g, 90, 160, frameCount);
					previewHuman.direction=3;
					previewHuman.draw(g, 120, 160, frameCount);
				}

				// キャラIDの表示（白でアウトライン、黒で文字）
				g.setColor(255, 255, 255);
				g.drawString(String.valueOf(character.characterId), 29, 55);
				g.drawString(String.valueOf(character.characterId), 31, 55);
				g.drawString(String.valueOf(character.characterId), 30, 54);
				g.drawString(String.valueOf(character.characterId), 30, 56);
				g.setColor(0, 0, 0);
				g.drawString(String.valueOf(character.characterId), 30, 55);

			} break;
			
			
			// Draws a grey screen with two fixed labels and the marker at y = cursor*14+10; up and
			// down wrap the cursor modulo 1, which gives 0, so the marker sits at y = 10.
			case  MODE_CHARA_SELECT : {
				g.setColor(Graphics.rgb(180, 180, 180));
				g.fillRect(0, 0, sw, sh);
				g.setColor(Graphics.rgb(0, 0, 0));
				g.drawString("\uff77\uff6c\uff97\uff78\uff80", 20,10);
				g.drawString("職業",20,24);
				g.drawString("○",5,cursor*14+10);
			} break;

			// Draws the arrow marks and the column labels for page 0 or 1, the only pages this
			// mode's arrows select.
			case MODE_PRESET:
				g.setColor(Graphics.rgb(255,255,255) );
				g.drawString("<<    >>",0,0);
				if(pageIndex==0){
					g.drawString("出現",178,0,2);
					g.drawString("製造中",216,0,2);
				}
				if(pageIndex==1){
					g.drawString("季節bonus",120,0,1);
					g.drawString("参照",176,0,1);
					g.drawString("作成",202,0,1);
				}
			break;
		}

		// The button row is drawn in every mode: four 30x30 red squares at x = 0, 40, 80 and 120,
		// each carrying an arrow glyph and registered with GameView.addKeyArea, then a wider
		// button at the right edge.
		g.setColor(255, 0, 0);
		g.fillRect(0, 220, 30, 30);
		g.setColor(255, 255, 255);
		g.drawString("←", 15, 224, 2);
		GameView.addKeyArea(g, 4, 0, 220, 30, 30, 16);
		
		g.setColor(255, 0, 0);
		g.fillRect(0 + 40, 220, 30, 30);
		g.setColor(255, 255, 255);
		g.drawString("↑", 55, 224, 2);
		GameView.addKeyArea(g, 4, 0 + 40, 220, 30, 30, 17);
		
		g.setColor(255, 0, 0);
		g.fillRect(0 + 80, 220, 30, 30);
		g.setColor(255, 255, 255);
		g.drawString("↓", 95, 224, 2);
		GameView.addKeyArea(g, 4, 0 + 80, 220, 30, 30, 19);
		
		g.setColor(255, 0, 0);
		g.fillRect(0 + 120, 220, 30, 30);
		g.setColor(255, 255, 255);
		g.drawString("→", 135, 224, 2);
		GameView.addKeyArea(g, 4, 0 + 120, 220, 30, 30, 18);
		
		g.setColor(255, 0, 0);
		// Placed from gameView's width, starting 60 pixels left of its right edge, and registered
		// with GameView.addArea.
		g.fillRect(gameView.getWidth() - 60, 220, 60, 30);
		g.setColor(0, 0, 0);
		g.drawString("決定", gameView.getWidth() - 30, 229, 2);
		GameView.addArea(g, 5, gameView.getWidth() - 60, 220, 60, 30);

		// Drawn last, so the white 240x240 fill covers the menu and the top 20 pixels of the
		// button row.
		if(pageIndex==4){
			g.setColor(255,255,255);
			g.fillRect(0,0,240,240);
			// Each image advances at its own rate: with frameCount 25, the first two use frames 4
			// and 1 of 8, the next two frame 0 of 2, and the last frame 8 of 60.
			AppData.images.draw(g,67,10,307,frameCount/2%8);
			AppData.images.draw(g,67,50,306,frameCount/1%8);
			AppData.images.draw(g,67,90,305,frameCount/10%2);
			AppData.images.draw(g,67,130,308,frameCount/10%2);
			int frame = frameCount/3%60;
			AppData.images.draw(g,67,170,310,frame);
		}
	}

	// ==============================================================================================
	// update() メソッド
	// ==============================================================================================
	
	/**
	 * 初期化処理
	 * <p>
	 * メッセージをセットします。
	 * </p>
	 * @exception Exception 例外が発生した場合
	 */
	@Override
	public final boolean update() throws Exception {
		// Acts as the form's setup step: it refreshes the inherited appData, canvas and
		// formManager references from their singletons, clears pending key input, shows the soft
		// key labels and returns to page 0.
		super.update();
		
		appData=AppData.getInstance();
		canvas=Canvas.getInstance();
		formManager=FormManager.getInstance();

		canvas.clearKeys();
		
		// メッセージを表示
		showMessage(AppData.softKeys[0],AppData.softKeys[3]);

		// Only pageIndex and the two temp fields are reset; cursor, scrollOffset and mode keep
		// their values. Every other page has fewer rows than page 0, so a cursor kept from another
		// page still points at an existing page 0 row.
		pageIndex=0;
		tempW=0;
		tempX=0;

		return true;
	}
	
	// ==============================================================================================
	// processInput() メソッド - 入力処理
	// ==============================================================================================
	
	/**
	 * 入力処理
	 *
	 * @return 処理が正常に行われた場合 true
	 * @exception Exception 例外が発生した場合
	 */
	@Override
	public final boolean processInput() throws Exception {
		// Runs once per frame. It advances frameCount, then dispatches on mode and, in the menu,
		// on pageIndex. Each page tests the cursor against its row numbers, applies LEFT/RIGHT or
		// OK for that row, then moves the cursor with wrap and clamps the scroll. Only page 2 row
		// 1 and the back input return early; every other action falls through to the cursor and
		// scroll handling in the same frame.
		super.processInput();

		buildMenuPages();
		int oldPage=pageIndex;

		// Incrementing and then taking the remainder keeps frameCount non-negative: the increment
		// that reaches MAX_VALUE is folded back to 0.
		frameCount++;
		frameCount%=Integer.MAX_VALUE;

		// 0 is MODE_MENU.
		if(mode==0){
			if(pageIndex==0){

				// RIGHT moves to the next page and resets the cursor to 0. The scroll offset is
				// not reset here, but the cursor<scrollOffset rule at the end of this block sets
				// it to 0 in the same frame. The remaining row tests see cursor 0, so no other
				// row's action fires.
				if(cursor==0){
					if(canvas.isKeyDown(KEY_LEFT)){
						if((pageIndex!=0)) {pageIndex--;cursor=0;}
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {pageIndex++; cursor=0;} 
				}
				// Toggle rows react to either arrow; pressing both in one frame flips the flag
				// twice and leaves it unchanged.
				if(cursor==1){

					if(canvas.isKeyDown(KEY_LEFT)) {
						GameForm.padDebug=toggle(GameForm.padDebug);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.padDebug=toggle(GameForm.padDebug);
					}
				}

				if(cursor==2) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						GameForm.fastPeddling=toggle(GameForm.fastPeddling);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.fastPeddling=toggle(GameForm.fastPeddling);
					}
				}
				// Login days step by 1 through AppData's getter and setter; no bound is applied
				// here.
				if(cursor==3) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.setLoginDays(appData.getLoginDays()-1);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.setLoginDays(appData.getLoginDays()+1);
					}
				}
				// Money is replaced by a new SecureLong holding the old value ±50,000. Row 5 steps
				// by ±500,000,000, so ten RIGHT presses there add 5,000,000,000, which is why long
				// arithmetic is used.
				if(cursor==4) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.money=
								new SecureLong(appData.getMoney()-50000L);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.money=
								new SecureLong(appData.getMoney()+50000L);
					}
				}
				if(cursor==5) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.money=
								new SecureLong(appData.getMoney()-500000000L);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.money=
								new SecureLong(appData.getMoney()+500000000L);
					}
				}
				// Medals and premium tickets go through AppData's add and sub methods: 10 medals
				// per press, and 1 or 10 tickets on rows 7 and 8.
				if(cursor==6) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.subMedals(10);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.addMedals(10);
					}
				}
				if(cursor==7) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.subPremiumTickets(1);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.addPremiumTickets(1);
					}	
				}
				if(cursor==8) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.subPremiumTickets(10);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.addPremiumTickets(10);
					}
				}
				// LEFT resets sugar points through resetSugarPoints; RIGHT adds 200.
				if(cursor==9) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						appData.resetSugarPoints();
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						appData.addSugarPoints(200);
					}
				}

				if(cursor==11) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						GameForm.easyHallChallenge=toggle(GameForm.easyHallChallenge);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.easyHallChallenge=toggle(GameForm.easyHallChallenge);
					}
				}
				// Moves GameForm.timeOffset forward one day, 24*60*60*1000 = 86,400,000 ms, then
				// stores AppData.currentTime() in appData.lastTime.
				if(cursor==12) {
					if(canvas.isKeyPressed(KEY_OK)) {
						GameForm.timeOffset+=(long)24*60*60*1000;
						appData.lastTime=AppData.currentTime();
					}
				}

				// Empties shelves 0–6 by zeroing itemCount; GameForm.shelves must hold at least
				// seven elements.
				if(cursor==13) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=0;i<(int)7;i++) {
							GameForm.shelves.elementAt(i).itemCount=0;
						}
					}
				}
				if(cursor==14) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						GameForm.disableFriendLoad=toggle(GameForm.disableFriendLoad);
					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.disableFriendLoad=toggle(GameForm.disableFriendLoad);
					}
				}
				// Sets every equipmentCounts entry to 98; flags[155] is cleared inside the loop,
				// so with an empty array it stays as it was.
				if(cursor==15) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=0;i<GameForm.equipmentCounts.length;i++) {
							GameForm.equipmentCounts[i]=98; //装備98個
							GameForm.flags[155]=false;
						}

					}
				}

				// Rows 16–18 shift timeOffset by 1, 10 or 60 minutes (60,000, 600,000 or 3,600,000
				// ms). Each step clears GameForm.clockChecked first and refreshes appData.lastTime
				// afterwards.
				if(cursor==16) {
					if(canvas.isKeyDown(KEY_LEFT)) { GameForm.clockChecked=false; GameForm.timeOffset-=(long)1*60*1000;appData.lastTime=AppData.currentTime();}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.clockChecked=false;GameForm.timeOffset+=(long)1*60*1000;appData.lastTime=AppData.currentTime();}
				}
				if(cursor==17) {
					if(canvas.isKeyDown(KEY_LEFT)) { GameForm.clockChecked=false;GameForm.timeOffset-=(long)10*60*1000;appData.lastTime=AppData.currentTime();}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.clockChecked=false;GameForm.timeOffset+=(long)10*60*1000;appData.lastTime=AppData.currentTime();}
				}
				if(cursor==18) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.clockChecked=false; GameForm.timeOffset-=(long)60*60*1000;appData.lastTime=AppData.currentTime();}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.clockChecked=false; GameForm.timeOffset+=(long)60*60*1000;appData.lastTime=AppData.currentTime();}
				}
				// Either arrow flips openAllMenus. Each press, whether it turns the flag on or
				// off, also unlocks 67 and 40, sets flags 17, 77, 78, 83 and 111, sets progress
				// value 77 to 1 and adds one of shop item 1.
				if(cursor==19) {
					if(canvas.isKeyDown(KEY_LEFT) ||  canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.openAllMenus=toggle(GameForm.openAllMenus);
						GameForm.unlock(67);
						GameForm.unlock(40);
						GameForm.flags[17]=true;
						GameForm.flags[77]=true;
						GameForm.flags[78]=true;
						GameForm.flags[83]=true;
						GameForm.flags[111]=true;
						appData.progress.values[77]=1;
						GameForm.addShopItem(1,1);
					}
				}
				if(cursor==20) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.showFpsTime=toggle(GameForm.showFpsTime);}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.showFpsTime=toggle(GameForm.showFpsTime);}
				}
				if(cursor==21) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.showDebugMemory=toggle(GameForm.showDebugMemory);}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.showDebugMemory=toggle(GameForm.showDebugMemory);}
				}
				if(cursor==22) {
					if(canvas.isKeyPressed(KEY_OK)) {GameForm.forceEndPeddling();}
				}
				if(cursor==23) {
					if(canvas.isKeyPressed(KEY_OK)) {GameForm.dumpPeddlingLog();}
				}
				if(cursor==24) {
					if(canvas.isKeyPressed(KEY_OK)) {GameForm.discoverPeddlingCustomers();}
				}

				// Creation points step by 1 and are then clamped to the limit: with 10 points and
				// a limit of 10, RIGHT gives 11, which is set back to 10.
				if(cursor==25) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.subCreationPoints(1);}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.addCreationPoints(1);}
					if(GameForm.getCreationPoints()>GameForm.getCreationPointLimit()) {GameForm.setCreationPoints(GameForm.getCreationPointLimit());} //超えちゃう時の対処
				}
				// The limit steps by 1 and is reset through resetCreationPointLimit once it
				// reaches 0 or below. Points above the new limit are then clamped, so lowering a
				// limit of 8 to 7 while holding 8 points leaves 7.
				if(cursor==26) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.addCreationPointLimit(-1);}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.addCreationPointLimit(1);}
					if(GameForm.getCreationPointLimit()<=0) {GameForm.resetCreationPointLimit();}
					if(GameForm.getCreationPoints()>GameForm.getCreationPointLimit()) {GameForm.setCreationPoints(GameForm.getCreationPointLimit());} //超えちゃう時の対処
				}

				if(cursor==28) {
					if(canvas.isKeyPressed(KEY_OK)) {AppData.unlockAllInteriors();}
				}
				if(cursor==29) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.hideAdmob=toggle(GameForm.hideAdmob);}
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.hideAdmob=toggle(GameForm.hideAdmob);}
				}
				// Flips progress values 40 and 97 independently, 0 becoming 1 and any other value
				// becoming 0; the row's ON/OFF text follows value 40 only.
				if(cursor==30) {
					if(canvas.isKeyDown(KEY_LEFT)) {
						if(appData.progress.values[40]==0) {appData.progress.values[40]=1;}else{appData.progress.values[40]=0;}
						if(appData.progress.values[97]==0) {appData.progress.values[97]=1;}else{appData.progress.values[97]=0;}

					}
					if(canvas.isKeyDown(KEY_RIGHT)) {
						if(appData.progress.values[40]==0) {appData.progress.values[40]=1;}else{appData.progress.values[40]=0;}
						if(appData.progress.values[97]==0) {appData.progress.values[97]=1;}else{appData.progress.values[97]=0;}


					}
				}
				// peddlingLevel steps by 1 and is clamped to 0–98, so the row, which shows the
				// level plus 1, reads 1–99. OK applies the level through
				// GameForm.applyPeddlingLevel.
				if(cursor==31) {
					if(canvas.isKeyDown(KEY_LEFT)) {appData.peddlingLevel=new SecureInt(appData.peddlingLevel.get()-1);}
					if(canvas.isKeyDown(KEY_RIGHT)) {appData.peddlingLevel=new SecureInt(appData.peddlingLevel.get()+1);}
					if(appData.peddlingLevel.get()<0){appData.peddlingLevel=new SecureInt(0);}
					if(appData.peddlingLevel.get()>98){appData.peddlingLevel=new SecureInt(98);}

					if(canvas.isKeyPressed(KEY_OK)) {GameForm.applyPeddlingLevel();}              
				}

				// Calls addMoveItem for ids 0–62.
				if(cursor==32) {
					if(canvas.isKeyPressed(KEY_OK)) {for(int i=0;i<63;i++) {GameForm.addMoveItem(i);}}        
				}					
				// Year: LEFT passes value-1 through AppData.floorZero, and RIGHT adds 1 with no
				// bound; the row shows the stored value plus 1.
				if(cursor==33) {
					if(canvas.isKeyDown(KEY_LEFT)) {appData.progress.values[1]=AppData.floorZero(appData.progress.values[1]-1);}
					if(canvas.isKeyDown(KEY_RIGHT)) {appData.progress.values[1]=appData.progress.values[1]+1;}
				}
				// Month: LEFT passes value-1 through floorZero, and RIGHT passes value+1 through
				// AppData.wrapMonth; the row shows the stored value plus 1.
				if(cursor==34) {
					if(canvas.isKeyDown(KEY_LEFT)) {appData.progress.values[2]=AppData.floorZero(appData.progress.values[2]-1);}
					if(canvas.isKeyDown(KEY_RIGHT)) {appData.progress.values[2]=AppData.wrapMonth(appData.progress.values[2]+1);}
				}
				// Steps progress value 4 by 600 in either direction with no bound; the row shows
				// the value plus 1.
				if(cursor==35) {
					if(canvas.isKeyDown(KEY_LEFT)) {appData.progress.values[4]-=600;}
					if(canvas.isKeyDown(KEY_RIGHT)) {appData.progress.values[4]+=600;}
				}
				// Adding 2 before the remainder keeps the result non-negative: 0 becomes (0-1+2)%2
				// = 1 and 1 becomes (1+1+2)%2 = 0, so either arrow flips settings value 6.
				if(cursor==36) {
					if(canvas.isKeyDown(KEY_LEFT)) {appData.settings.values[6]=(appData.settings.values[6]-1+(int)2)%(int)2;}
					if(canvas.isKeyDown(KEY_RIGHT)) {appData.settings.values[6]=(appData.settings.values[6]+1+(int)2)%(int)2;}
				}

				// Opens contests 1–23 and sets flag 17.
				if(cursor==37) {
					if(canvas.isKeyPressed(KEY_OK)) {for(int i=1;i<24;i++) {GameForm.openContest(i);}GameForm.flags[17]=true;}     
				}
				// Gives contests 1–15 state 4 and contest 16 state 3, clears the new mark on all
				// of them and sets flag 17.
				if(cursor==38) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=1;i<17;i++) {
							if(i==16) {GameForm.contestStates[i]=3;GameForm.contestNew[i]=false;}
							else{GameForm.contestStates[i]=4;GameForm.contestNew[i]=false;}
						}
						GameForm.flags[17]=true;
					}     
				}
				if(cursor==39) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.contestLevelEditable=toggle(GameForm.contestLevelEditable);}  
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.contestLevelEditable=toggle(GameForm.contestLevelEditable);}  
				}
				// Adds staff ids 1–7, 9–15, 18 and 19; 8, 16 and 17 are not in the list.
				if(cursor==40) {
					if(canvas.isKeyPressed(KEY_OK)) {
						GameForm.addStaff(1);
						GameForm.addStaff(2);
						GameForm.addStaff(3);
						GameForm.addStaff(4);
						GameForm.addStaff(5);
						GameForm.addStaff(6);
						GameForm.addStaff(7);
						GameForm.addStaff(9);
						GameForm.addStaff(10);
						GameForm.addStaff(11);
						GameForm.addStaff(12);
						GameForm.addStaff(13);
						GameForm.addStaff(14);
						GameForm.addStaff(15);
						GameForm.addStaff(18);
						GameForm.addStaff(19);
					}     
				}
				// Opens areas 0–10.
				if(cursor==41) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=0;i<11;i++){
							GameForm.openArea(i);
						}
					}     
				}
				// Adds shelves 1–9.
				if(cursor==42) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=1;i<10;i++) {
							GameForm.addShelf(i);
						}
					}     
				}
				// For customers 21–84: shows each one, sets its state to 2 and sets lineDone to
				// true. The inner loop repeats the same assignment lineCount-2 times, so a
				// customer whose lineCount is 2 or less keeps its old lineDone.
				if(cursor==43) {
					if(canvas.isKeyPressed(KEY_OK)) {
						//セリフ無し
						for(int i=21;i<85;i++) {
							GameForm.showCustomer(i);
							GameForm.customerStates[i]=2;
							for(int j=0;j<GameForm.customers.elementAt(i).lineCount-2;j++) {
								GameForm.customers.elementAt(i).lineDone=true;
							}
						}
					}
				}
				// Same steps as row 43 for customers 70–84, but lineDone becomes false; row 45
				// does the same for 75–84.
				if(cursor==44) {
					if(canvas.isKeyPressed(KEY_OK)) {
						//セリフ有り
						for(int i=70;i<85;i++) {
							GameForm.showCustomer(i);
							GameForm.customerStates[i]=2;
							for(int j=0;j<GameForm.customers.elementAt(i).lineCount-2;j++) {
								GameForm.customers.elementAt(i).lineDone=false;
							}
						}
					}
				}
				if(cursor==45) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=75;i<85;i++) {
							GameForm.showCustomer(i);
							GameForm.customerStates[i]=2;
							for(int j=0;j<GameForm.customers.elementAt(i).lineCount-2;j++) {
								GameForm.customers.elementAt(i).lineDone=false;
							}
						}
					}
				}
				// Sets intelligence, stamina and motivation to 2000 for humans 0–19;
				// GameForm.humans must hold at least 20.
				if(cursor==46) {
					if(canvas.isKeyPressed(KEY_OK)) {
						//店員の能力をあげる
						for(int i=0;i<20;i++) {
							GameForm.humans.elementAt(i).intelligence=2000;
							GameForm.humans.elementAt(i).stamina=2000;
							GameForm.humans.elementAt(i).motivation=2000;
						}
					}

				}

				// Makes ten passes, each adding one of every listed item id, with refreshShop
				// called between the two groups, so each id gains 10 in total. Afterwards shop
				// item flags 90–94 and progress value 77 are set to 1.
				if(cursor==47) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=0;i<10;i++) { //10個ずつ

							GameForm.addShopItem(38,1);
							GameForm.addShopItem(4,1);
							GameForm.addShopItem(5,1);
							GameForm.addShopItem(2,1);
							GameForm.addShopItem(3,1);
							GameForm.addShopItem(9,1);
							GameForm.addShopItem(7,1);
							GameForm.addShopItem(8,1);
							GameForm.addShopItem(6,1);
							GameForm.addShopItem(10,1);
							GameForm.addShopItem(36,1);
							GameForm.addShopItem(37,1);
							GameForm.addShopItem(39,1);
							GameForm.addShopItem(40,1);
							GameForm.addShopItem(68,1);
							GameForm.addShopItem(41,1);
							GameForm.addShopItem(42,1);
							GameForm.addShopItem(43,1);
							GameForm.addShopItem(44,1);
							GameForm.addShopItem(45,1);
							GameForm.addShopItem(46,1);
							GameForm.addShopItem(47,1);
							GameForm.addShopItem(48,1);
							GameForm.addShopItem(49,1);
							GameForm.addShopItem(50,1);
							GameForm.addShopItem(51,1);
							GameForm.addShopItem(52,1);
							GameForm.addShopItem(53,1);
							GameForm.addShopItem(54,1);
							GameForm.addShopItem(55,1);
							GameForm.addShopItem(56,1);
							GameForm.addShopItem(57,1);
							GameForm.addShopItem(58,1);
							GameForm.addShopItem(59,1);
							GameForm.addShopItem(60,1);
							GameForm.addShopItem(61,1);
							GameForm.addShopItem(62,1);
							GameForm.addShopItem(63,1);
							GameForm.addShopItem(64,1);
							GameForm.addShopItem(65,1);

							GameForm.refreshShop();
							GameForm.addShopItem(67,1);
							GameForm.addShopItem(75,1);
							GameForm.addShopItem(76,1);
							GameForm.addShopItem(77,1);
							GameForm.addShopItem(78,1);
							GameForm.addShopItem(79,1);
							GameForm.addShopItem(80,1);
							GameForm.addShopItem(81,1);
							GameForm.addShopItem(82,1);
							GameForm.addShopItem(83,1);
							GameForm.addShopItem(84,1);
							GameForm.addShopItem(85,1);
							GameForm.addShopItem(86,1);
							GameForm.addShopItem(87,1);
							GameForm.addShopItem(88,1);
							GameForm.addShopItem(89,1);
							GameForm.addShopItem(90,1);
							GameForm.addShopItem(91,1);
							GameForm.addShopItem(92,1);
							GameForm.addShopItem(93,1);
							GameForm.addShopItem(94,1);

						}
						GameForm.shopItemFlags[90]=1;
						GameForm.shopItemFlags[91]=1;
						GameForm.shopItemFlags[92]=1;
						GameForm.shopItemFlags[93]=1;
						GameForm.shopItemFlags[94]=1;
						appData.progress.values[77]=1;
					}
				}
				// Adds one each of item ids 41–47 and sets progress value 77 to 1.
				if(cursor==48) {
					if(canvas.isKeyPressed(KEY_OK)) {
						GameForm.addShopItem(41,1);
						GameForm.addShopItem(42,1);
						GameForm.addShopItem(43,1);
						GameForm.addShopItem(44,1);
						GameForm.addShopItem(45,1);
						GameForm.addShopItem(46,1);
						GameForm.addShopItem(47,1);
						appData.progress.values[77]=1;
					}
				}

				// Calls unlock(5) four times per press.
				if(cursor==49) {
					if(canvas.isKeyPressed(KEY_OK)) {
						GameForm.unlock((int)5);
						GameForm.unlock((int)5);
						GameForm.unlock((int)5);
						GameForm.unlock((int)5);
					}
				}
				if(cursor==50) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.showFavoriteSweets=toggle(GameForm.showFavoriteSweets);}  
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.showFavoriteSweets=toggle(GameForm.showFavoriteSweets);}  
				}
				if(cursor==51) {
					if(canvas.isKeyDown(KEY_LEFT)) {GameForm.forceContestWin=toggle(GameForm.forceContestWin);}  
					if(canvas.isKeyDown(KEY_RIGHT)) {GameForm.forceContestWin=toggle(GameForm.forceContestWin);}  
				}
				// Raises every entry of areaLevels by 1, with no upper bound.
				if(cursor==52) {
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=0;i<GameForm.areaLevels.length;i++) {
							GameForm.areaLevels[i]=GameForm.areaLevels[i]+1;
						}
					}     
				}
				// Takes progress value 38 as the current area index and adds 99,999 to that area's
				// exp, quality and yield. If canLevelUpArea then accepts the area, the next area
				// is opened and becomes lastArea: with value 38 at 2, area 3 opens.
				if(cursor==53) {
					if(canvas.isKeyPressed(KEY_OK)) {
						GameForm.areaExp[appData.progress.values[38]]+=99999;
						GameForm.areaQuality[appData.progress.values[38]]+=99999;
						GameForm.areaYield[appData.progress.values[38]]+=99999;
						if(GameForm.canLevelUpArea(appData.progress.values[38])){
							GameForm.openArea(appData.progress.values[38]+1);
							GameForm.lastArea=appData.progress.values[38]+1;
						}
					}     
				}


				// OK applies the preset before LEFT or RIGHT change debugValue, so OK and an arrow
				// in the same frame use the old number. The value is then clamped to 0–9, the
				// range the row displays.
				if(cursor==54) {
					if(canvas.isKeyPressed(KEY_OK)) {
						applyPreset(debugValue);
					}

					if(canvas.isKeyDown(KEY_LEFT)) {
						debugValue--;
					}

					if(canvas.isKeyDown(KEY_RIGHT)) {
						debugValue++;
					}

					if(debugValue<0) debugValue=0;
					if(debugValue>9) debugValue=9;
				}


				// 上下キー（カーソル移動）→サイクル移動
				if (canvas.isKeyDown(KEY_UP)) {
					// Adding 55 before the remainder keeps it non-negative: from 0, UP gives 54,
					// and from 54, DOWN gives (54+1+55)%55 = 0. 55 is page 0's row count.
					cursor = (cursor - 1 + 55) % 55;
				}
				
				if (canvas.isKeyDown(KEY_DOWN)) {
					cursor = (cursor + 1 + 55) % 55;
				}
				
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					// Keeps the cursor inside the 15-line window: moving down to row 20 from
					// offset 0 sets the offset to 6, showing rows 6–20, and wrapping up to row 54
					// sets it to 40.
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				
				if (cursor < scrollOffset) {
					// A cursor above the window pulls the offset up to it; this is also what
					// returns the offset to 0 after a page change sets the cursor to 0.
					scrollOffset = cursor;
				}
				
				// Pulls the offset back while the page lacks rows to fill the window, so a page of
				// 15 rows or fewer always shows from row 0. On page 0 with offset 40, 55 is not
				// below 55, so the offset stays.
				while ((scrollOffset > 0) && (buildMenuPages()[pageIndex].length < scrollOffset + (ROWS_MAX))) {
					scrollOffset--;
				}
			}else if (pageIndex == 1) {

				// Page 1 follows page 0's pattern, with a wrap of 15.
				if (cursor == 0) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						if ((pageIndex != 0)) {
							pageIndex--;
							cursor = 0;
						}
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						pageIndex++;
						cursor = 0;
					}
				}
				if (cursor == 1) {
					if (canvas.isKeyPressed(KEY_OK)) {
						// Sets the deadline of every hall entry to 0.
						for (int i = 0; i < GameForm.hallEntries.size(); i++) {
							GameForm.hallEntries.elementAt(i).deadline = 0L;
						}
					}
				}
				if (cursor == 2) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.allWeekdayBonus = toggle(GameForm.allWeekdayBonus);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.allWeekdayBonus = toggle(GameForm.allWeekdayBonus);
					}
				}

				// Marks materials usable for ids 0–113 except 69, 71 and any id
				// Material.isExcluded reports, because the explicit list excludes all of 114–161.
				// It then unlocks 42–65 inclusive.
				if (cursor == 3) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 0; i < 162; i++) {
							if (i != 69 && i != 71 && i != 114 && i != 115 && i != 116 && i != 117 && i != 118
									   && i != 119 && i != 120 && i != 121 && i != 122 && i != 123 && i != 124
									   && i != 125 && i != 126 && i != 127 && i != 128 && i != 129 && i != 130
									   && i != 131 && i != 131 && i != 132 && i != 133 && i != 134 && i != 135
									   && i != 136 && i != 137 && i != 138 && i != 139 && i != 140 && i != 141
									   && i != 142 && i != 143 && i != 144 && i != 145 && i != 146 && i != 147
									   && i != 148 && i != 149 && i != 150 && i != 151 && i != 152 && i != 153
									   && i != 154 && i != 155 && i != 156 && i != 157 && i != 158 && i != 159
									   && i != 160 && i != 161 && !Material.isExcluded(i)) {
								GameForm.materialUsable[i] = true;
							}
						}
						for (int i = 42; i <= 65; i++) {
							GameForm.unlock(i);
						}
					}
				}

				// Calls levelUp once for customers 21–84; row 6 sets the four known flags and
				// calls levelUp ten times for each.
				if (cursor == 4) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 21; i < 85; i++) {
							GameForm.customers.elementAt(i).levelUp();
						}
					}
				}
				// Calls levelUp once for materials 0–161, and row 7 does it ten times;
				// GameForm.materials must hold at least 162 elements.
				if (cursor == 5) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 0; i < 162; i++) {
							GameForm.materials.elementAt(i).levelUp();
						}
					}
				}
				if (cursor == 6) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 21; i < 85; i++) {
							// The known flags are set again on each of the ten passes, with the
							// same result as setting them once.
							for (int j = 0; j < 10; j++) {
								GameForm.customers.elementAt(i).likeKnown = true;
								GameForm.customers.elementAt(i).hateKnown = true;
								GameForm.customers.elementAt(i).priceKnown = true;
								GameForm.customers.elementAt(i).styleKnown = true;
								GameForm.customers.elementAt(i).levelUp();
							}
						}
					}
				}
				if (cursor == 7) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 0; i < 162; i++) {
							for (int j = 0; j < 10; j++) {
								GameForm.materials.elementAt(i).levelUp();
							}
						}
					}
				}
				// Opens the preview editor on character 20 with the cursor at 0 and the three
				// buffers cleared. charEditField, charPartIndex and charDirection keep their
				// earlier values, and pageIndex stays 1, so leaving the editor lands back on this
				// page.
				if (cursor == 8) {
					if (canvas.isKeyPressed(KEY_OK)) {
						bufferP = 0;
						bufferQ = 0;
						bufferR = 0;
						cursor = 0;
						charId = (20);
						mode = MODE_CHAR_EDIT;
					}
				}
				if (cursor == 9) {
					// (FPSなど情報表示)
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.showInfo = toggle(GameForm.showInfo);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.showInfo = toggle(GameForm.showInfo);
					}
				}
				if (cursor == 10) {
					// (全棚最大&強菓子セット)
					if (canvas.isKeyPressed(KEY_OK)) {
						GameForm.maxAllShelves();
					}
				}
				if (cursor == 11) {
					//新聞
					if (canvas.isKeyPressed(KEY_OK)) {
						// Switches to a newspaper subform built from two fixed strings; input
						// handling for this frame continues after the switch.
						switchTo(SubForm.createNewspaper("\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3042\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3044\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3046\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u3048\u304a\u304a\u304a\u304a\u304a\u304a\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304b\u304d\u304d\u304d\u304d\u304d\u304d\u304d\u304d\u304d\u304d\u304d",
												  "\u898b\u51fa\u3057"));

					}
				}
				if (cursor == 12) {
					if (canvas.isKeyPressed(KEY_OK)) {

						// Picks one of four item ids from AppData.random(4), whose range the
						// trailing comment gives as 0–3; the default branch leaves itemId at 0.
						// The material is handed to a material-get subform.
						int itemId = 0;
						int rnd = AppData.random(4); //0~3
						switch (rnd) {
							case 0:
								itemId = 68;
								break;
							case 1:
								itemId = 32;
								break;
							case 2:
								itemId = 72;
								break;
							case 3:
								itemId = 76;
								break;
							default:
								break;
						}


						Material genericMat = new Material(itemId);
						switchTo(SubForm.createMaterialGet(genericMat));


					}
				}
				// Opens plans 6–25, 29–48 and 51.
				if (cursor == 13) {
					if (canvas.isKeyPressed(KEY_OK)) {
						for (int i = 6; i < 26; i++) {
							GameForm.openPlan(i);
						}
						for (int i = 29; i < 49; i++) {
							GameForm.openPlan(i);
						}
						GameForm.openPlan(51);

					}
				}
				if (cursor == 14) {
					if (canvas.isKeyPressed(KEY_OK)) {
						// Sets progress value 166 to 99,999.
						appData.progress.values[166] = 99999;
					}
				}

				// 上下キー（カーソル移動）→サイクル移動
				if (canvas.isKeyDown(KEY_UP)) {
					// Wraps over 15 rows: from 14, DOWN gives (14+1+15)%15 = 0.
					cursor = (cursor - 1 + 15) % 15;
				}
				
				if (canvas.isKeyDown(KEY_DOWN)) {
					cursor = (cursor + 1 + 15) % 15;
				}
				
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				
				if (cursor < scrollOffset) {
					scrollOffset = cursor;
				}
				
				// Page 1 has exactly ROWS_MAX rows, so this loop lowers any positive offset to 0.
				while ((scrollOffset > 0) && (buildMenuPages()[pageIndex].length < scrollOffset + (ROWS_MAX))) {
					scrollOffset--;
				}
			}else if (pageIndex == 2) {

				if (cursor == 0) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						if ((pageIndex != 0)) {
							pageIndex--;
							cursor = 0;
						}
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						pageIndex++;
						cursor = 0;
					}
				}
				if (cursor == 1) {
					if (canvas.isKeyPressed(KEY_OK)) {
						// Returns the switchTo result at once, skipping this frame's cursor
						// movement and scroll handling.
						return switchTo(SubForm.createEndingCalc());
					}
				}
				if (cursor == 2) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.debugKeyInput = toggle(GameForm.debugKeyInput);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.debugKeyInput = toggle(GameForm.debugKeyInput);
					}
				}

				// Rows 3–10 flip the GameForm noUpdate and noDraw switches, one per row, with
				// either arrow.
				if (cursor == 3) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noUpdateAll = toggle(GameForm.noUpdateAll);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noUpdateAll = toggle(GameForm.noUpdateAll);
					}
				}

				if (cursor == 4) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noUpdateChara = toggle(GameForm.noUpdateChara);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noUpdateChara = toggle(GameForm.noUpdateChara);
					}
				}
				if (cursor == 5) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noUpdateShelf = toggle(GameForm.noUpdateShelf);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noUpdateShelf = toggle(GameForm.noUpdateShelf);
					}
				}
				if (cursor == 6) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noUpdateSweets = toggle(GameForm.noUpdateSweets);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noUpdateSweets = toggle(GameForm.noUpdateSweets);
					}
				}
				if (cursor == 7) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noUpdateDough = toggle(GameForm.noUpdateDough);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noUpdateDough = toggle(GameForm.noUpdateDough);
					}
				}
				if (cursor == 8) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noDrawImages = toggle(GameForm.noDrawImages);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noDrawImages = toggle(GameForm.noDrawImages);
					}
				}
				if (cursor == 9) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noDrawZSort = toggle(GameForm.noDrawZSort);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noDrawZSort = toggle(GameForm.noDrawZSort);
					}
				}
				if (cursor == 10) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.noDrawTableSweets = toggle(GameForm.noDrawTableSweets);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.noDrawTableSweets = toggle(GameForm.noDrawTableSweets);
					}
				}
				if (cursor == 11) {
					if (canvas.isKeyPressed(KEY_OK)) {
						// Uses the sweets of shelf element 1, so at least two shelves must exist.
						GameForm.addRecipe(GameForm.shelves.elementAt(1).sweets);
					}
				}
				if (cursor == 12) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						GameForm.dimOnMenu = toggle(GameForm.dimOnMenu);
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						GameForm.dimOnMenu = toggle(GameForm.dimOnMenu);
					}
				}
				// 上下キー（カーソル移動）→サイクル移動
				if (canvas.isKeyDown(KEY_UP)) {
					// 13 rows: from 0, UP gives 12.
					cursor = (cursor - 1 + 13) % 13;
				}
				
				if (canvas.isKeyDown(KEY_DOWN)) {
					cursor = (cursor + 1 + 13) % 13;
				}
				
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				
				if (cursor < scrollOffset) {
					scrollOffset = cursor;
				}
				
				while ((scrollOffset > 0) && (buildMenuPages()[pageIndex].length < scrollOffset + (ROWS_MAX))) {
					scrollOffset--;
				}
			}else if (pageIndex == 3) {

				if (cursor == 0) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						if ((pageIndex != 0)) {
							pageIndex--;
							cursor = 0;
						}
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
						pageIndex++;
						cursor = 0;
					}
				}
				if (cursor == 1) {
					// Rows 1–4 switch to test subforms built with fixed title strings, or to the
					// character maker; handling continues after each switch as on page 1.
					if (canvas.isKeyPressed(KEY_OK)) { switchTo(SubForm.createChallengeTest("\u6311\u6226\u30c6\u30b9\u30c8")); }
				}
				if (cursor == 2) {
					if(canvas.isKeyPressed(KEY_OK)) { switchTo(SubForm.createSuccessTest("\u6210\u529f\u30c6\u30b9\u30c8")); }
				}
				if (cursor == 3) {
					if(canvas.isKeyPressed(KEY_OK)) { switchTo(SubForm.createFailureTest("\u5931\u6557\u30c6\u30b9\u30c8")); }
				}
				if (cursor == 4) {
					if(canvas.isKeyPressed(KEY_OK)) { switchTo(SubForm.createCharaMake()); }
				}
				if (cursor == 5) {
					if(canvas.isKeyPressed(KEY_OK)) {
						// Prints visitCount, buyCount and active for customers 75–84 to standard
						// output before resetting them, so the printed values are the ones before
						// the reset.
						System.out.println(GameForm.customers.elementAt(75).visitCount);
						System.out.println(GameForm.customers.elementAt(76).visitCount);
						System.out.println(GameForm.customers.elementAt(77).visitCount);
						System.out.println(GameForm.customers.elementAt(78).visitCount);
						System.out.println(GameForm.customers.elementAt(79).visitCount);
						System.out.println(GameForm.customers.elementAt(80).visitCount);
						System.out.println(GameForm.customers.elementAt(81).visitCount);
						System.out.println(GameForm.customers.elementAt(82).visitCount);
						System.out.println(GameForm.customers.elementAt(83).visitCount);
						System.out.println(GameForm.customers.elementAt(84).visitCount);

						System.out.println(GameForm.customers.elementAt(75).buyCount);
						System.out.println(GameForm.customers.elementAt(76).buyCount);
						System.out.println(GameForm.customers.elementAt(77).buyCount);
						System.out.println(GameForm.customers.elementAt(78).buyCount);
						System.out.println(GameForm.customers.elementAt(79).buyCount);
						System.out.println(GameForm.customers.elementAt(80).buyCount);
						System.out.println(GameForm.customers.elementAt(81).buyCount);
						System.out.println(GameForm.customers.elementAt(82).buyCount);
						System.out.println(GameForm.customers.elementAt(83).buyCount);
						System.out.println(GameForm.customers.elementAt(84).buyCount);

						System.out.println(GameForm.customers.elementAt(75).active);
						System.out.println(GameForm.customers.elementAt(76).active);
						System.out.println(GameForm.customers.elementAt(77).active);
						System.out.println(GameForm.customers.elementAt(78).active);
						System.out.println(GameForm.customers.elementAt(79).active);
						System.out.println(GameForm.customers.elementAt(80).active);
						System.out.println(GameForm.customers.elementAt(81).active);
						System.out.println(GameForm.customers.elementAt(82).active);
						System.out.println(GameForm.customers.elementAt(83).active);
						System.out.println(GameForm.customers.elementAt(84).active);

						// Resets customers 75–84 in order: both counts to 0, active to false,
						// clearState, initialize, then target.
						GameForm.customers.elementAt(75).visitCount=0;
						GameForm.customers.elementAt(76).visitCount=0;
						GameForm.customers.elementAt(77).visitCount=0;
						GameForm.customers.elementAt(78).visitCount=0;
						GameForm.customers.elementAt(79).visitCount=0;
						GameForm.customers.elementAt(80).visitCount=0;
						GameForm.customers.elementAt(81).visitCount=0;
						GameForm.customers.elementAt(82).visitCount=0;
						GameForm.customers.elementAt(83).visitCount=0;
						GameForm.customers.elementAt(84).visitCount=0;

						GameForm.customers.elementAt(75).buyCount=0;
						GameForm.customers.elementAt(76).buyCount=0;
						GameForm.customers.elementAt(77).buyCount=0;
						GameForm.customers.elementAt(78).buyCount=0;
						GameForm.customers.elementAt(79).buyCount=0;
						GameForm.customers.elementAt(80).buyCount=0;
						GameForm.customers.elementAt(81).buyCount=0;
						GameForm.customers.elementAt(82).buyCount=0;
						GameForm.customers.elementAt(83).buyCount=0;
						GameForm.customers.elementAt(84).buyCount=0;

						GameForm.customers.elementAt(75).active=false;
						GameForm.customers.elementAt(76).active=false;
						GameForm.customers.elementAt(77).active=false;
						GameForm.customers.elementAt(78).active=false;
						GameForm.customers.elementAt(79).active=false;
						GameForm.customers.elementAt(80).active=false;
						GameForm.customers.elementAt(81).active=false;
						GameForm.customers.elementAt(82).active=false;
						GameForm.customers.elementAt(83).active=false;
						GameForm.customers.elementAt(84).active=false;

						GameForm.customers.elementAt(75).clearState();
						GameForm.customers.elementAt(76).clearState();
						GameForm.customers.elementAt(77).clearState();
						GameForm.customers.elementAt(78).clearState();
						GameForm.customers.elementAt(79).clearState();
						GameForm.customers.elementAt(80).clearState();
						GameForm.customers.elementAt(81).clearState();
						GameForm.customers.elementAt(82).clearState();
						GameForm.customers.elementAt(83).clearState();
						GameForm.customers.elementAt(84).clearState();

						GameForm.customers.elementAt(75).initialize();
						GameForm.customers.elementAt(76).initialize();
						GameForm.customers.elementAt(77).initialize();
						GameForm.customers.elementAt(78).initialize();
						GameForm.customers.elementAt(79).initialize();
						GameForm.customers.elementAt(80).initialize();
						GameForm.customers.elementAt(81).initialize();
						GameForm.customers.elementAt(82).initialize();
						GameForm.customers.elementAt(83).initialize();
						GameForm.customers.elementAt(84).initialize();
						// target is assigned after initialize, so it ends at -1 whatever
						// initialize does to it.
						GameForm.customers.elementAt(75).target=-1;
						GameForm.customers.elementAt(76).target=-1;
						GameForm.customers.elementAt(77).target=-1;
						GameForm.customers.elementAt(78).target=-1;
						GameForm.customers.elementAt(79).target=-1;
						GameForm.customers.elementAt(80).target=-1;
						GameForm.customers.elementAt(81).target=-1;
						GameForm.customers.elementAt(82).target=-1;
						GameForm.customers.elementAt(83).target=-1;
						GameForm.customers.elementAt(84).target=-1;

					}
				}
				if (cursor == 6) {
					//客の満足度などをランダムに設定
					if(canvas.isKeyPressed(KEY_OK)) {
						for(int i=75;i<85;i++){
							// Gives customers 75–84 a satisfaction from AppData.random(99) and a
							// budget from AppData.random(999), and marks their like, hate, price
							// and style as known.
							GameForm.customers.elementAt(i).satisfaction=AppData.random(99);
							GameForm.customers.elementAt(i).budget=AppData.random(999);
							GameForm.customers.elementAt(i).likeKnown=true;
							GameForm.customers.elementAt(i).hateKnown=true;
							GameForm.customers.elementAt(i).priceKnown=true;
							GameForm.customers.elementAt(i).styleKnown=true;

						}
					}
				}
				// 上下キー（カーソル移動）→サイクル移動
				if (canvas.isKeyDown(KEY_UP)) {
					// 7 rows: from 6, DOWN gives 0.
					cursor = (cursor - 1 + 7) % 7;
				}
				
				if (canvas.isKeyDown(KEY_DOWN)) {
					cursor = (cursor + 1 + 7) % 7;
				}
				
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				
				if (cursor < scrollOffset) {
					scrollOffset = cursor;
				}
				
				while ((scrollOffset > 0) && (buildMenuPages()[pageIndex].length < scrollOffset + (ROWS_MAX))) {
					scrollOffset--;
				}

			}else if (pageIndex == 4) {

				// Page 4 is the last page: RIGHT does nothing here and LEFT returns to page 3.
				if (cursor == 0) {
					if (canvas.isKeyDown(KEY_LEFT)) {
						if ((pageIndex != 0)) {
							pageIndex--;
							cursor = 0;
						}
					}
					if (canvas.isKeyDown(KEY_RIGHT)) {
					}
				}
				int old=cursor;
				// 上下キー（カーソル移動）→サイクル移動
				if (canvas.isKeyDown(KEY_UP)) {
					// The cursor alternates between 0 and 1 even though page 4 has no rows; only 0
					// has a branch.
					cursor = (cursor - 1 + 2) % 2;
				}
				
				if (canvas.isKeyDown(KEY_DOWN)) {
					cursor = (cursor + 1 + 2) % 2;
				}
				
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				
				if (cursor < scrollOffset) {
					scrollOffset = cursor;
				}
				
				// With no rows on page 4, any positive offset falls to 0.
				while ((scrollOffset > 0) && (buildMenuPages()[pageIndex].length < scrollOffset + (ROWS_MAX))) {
					scrollOffset--;
				}
			}
			// The back input, AppData.isPressed(3), leaves the form from any page by returning
			// formManager.back()'s result.
			if(AppData.isPressed(3)) return formManager.back();
		}else if (mode==MODE_CHAR_EDIT) {
		
			//上下で編集項目選択
			if(canvas.isKeyDown(KEY_UP) )charEditField--;
			if(canvas.isKeyDown(KEY_DOWN) )charEditField++;
			// Wraps the field over 0–2: UP from 0 gives -1, which becomes 2.
			if (charEditField > 2) charEditField = 0;
			else if (charEditField < 0) charEditField = 2;

			if(charEditField==0) {
				// 左右でキャラIDを切替
				if(canvas.isKeyDown(KEY_LEFT) )charId--;
				if(canvas.isKeyDown(KEY_RIGHT) )charId++;

				// キャラIDの範囲制限
				if (charId < 20) charId = 74;
				// Wraps ids within 20–74: LEFT from 20 gives 19, which becomes 74, and RIGHT from
				// 74 gives 75, which becomes 20.
				if (charId > 74) charId = 20;
			}
			if(charEditField==1) {
				// 左右で状態切替
				if(canvas.isKeyDown(KEY_LEFT) )charPartIndex--;
				if(canvas.isKeyDown(KEY_RIGHT) )charPartIndex++;

				// Wraps over the three entries of charPartValues.
				if (charPartIndex >= charPartValues.length) charPartIndex = 0;
				else if (charPartIndex < 0) charPartIndex = charPartValues.length - 1;

			}
			if(charEditField==2) {
				// 左右で向き切替
				if(canvas.isKeyDown(KEY_LEFT) )charDirection--;
				if(canvas.isKeyDown(KEY_RIGHT) )charDirection++;

				// Direction wraps over 0–3: LEFT from 0 gives 3.
				if (charDirection >= 4) charDirection = 0;
				else if (charDirection < 0) charDirection = 3;

			}

			// Back returns to the menu with cursor and offset at 0; pageIndex is left as it was.
			if(AppData.isPressed(3)){
				mode=MODE_MENU;
				cursor=0;
				scrollOffset=0;
			}
		}else if (mode==MODE_CHARA_SELECT) {

			if(cursor==0){
				if(canvas.isKeyDown(KEY_LEFT)){
					// Cycles selectedSlot through appData.saveSlots with wrap; an empty array
					// makes the remainder divide by zero.
					selectedSlot = (selectedSlot - 1 + appData.saveSlots.length) % appData.saveSlots.length;
				}
				if(canvas.isKeyDown(KEY_RIGHT)){
					selectedSlot = (selectedSlot + 1 + appData.saveSlots.length) % appData.saveSlots.length;
				}

			}
			
			// 上下キー（カーソル移動）→サイクル移動
			if (canvas.isKeyDown(KEY_UP)) {
				// A remainder by 1 is always 0, so the cursor stays 0 in this mode and only row
				// 0's slot cycling applies.
				cursor = (cursor - 1 + 1) % 1;
			}
			
			if (canvas.isKeyDown(KEY_DOWN)) {
				cursor = (cursor + 1 + 1) % 1;
			}

			if (AppData.isPressed(3)) {
				mode = 0;
				cursor=0;
				scrollOffset=0;
			}
		}else if (mode == MODE_PRESET) {

				if (canvas.isKeyDown(KEY_LEFT)){
					// LEFT and RIGHT cycle pageIndex between 0 and 1, and any other value is
					// folded in: RIGHT on page 3 gives (3+1+2)%2 = 0.
					pageIndex = (pageIndex- 1 + 2) % 2;
				}
				if (canvas.isKeyDown(KEY_RIGHT)){
					pageIndex = (pageIndex+ 1 + 2) % 2;
				}
				if (canvas.isKeyDown(KEY_UP)) {
				}
				if (canvas.isKeyDown(KEY_DOWN)) {
				}
				// スクロールオフセットの調整
				if (cursor >= scrollOffset + (ROWS_MAX)) {
					scrollOffset = cursor - (ROWS_MAX - 1);
				}
				if (cursor < scrollOffset) {
					scrollOffset = cursor;
				}


				// Back returns to the menu with cursor and offset at 0, keeping the page chosen
				// here.
				if (AppData.isPressed(3)) {
					mode=0;
					cursor=0;
					scrollOffset=0;
				}
			}

		// Every path returns true except page 2 row 1 and the menu's back input, which return the
		// switch or back result.
		return true;
	}

	/**
	 * Runs the base handling and returns true whatever it returned.
	 */
	@Override
	public final boolean onBack() {
		super.onBack();
    	return true;
    }

	/**
	 * Runs the base check, releases appData.player and returns true whatever the base returned.
	 */
	@Override
	public final boolean isReady() {
		super.isReady();
		appData.player.release();
    	return true;
    }

}
