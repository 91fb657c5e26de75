package form;
import data.Effect;
import data.Material;
import data.Sweets;

import game.Human;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

import main.AppData;

public class MakingForm extends MyFormBase {
    public static int materialCountA;
    public static int materialCountB;
    public static int materialCountC;
    public static int materialCountD;
    public static boolean finished2;
    public static boolean flagComboHit;
    public static boolean specialMode = false;
    public static boolean extraMode = false;
    public static final int[] rankTable1 = {200, 220, 250, 270, 300};
    public static final int[] rankTable2 = {220, 240, 260, 300, 330};
    public static final int[] rankTable3 = {220, 250, 280, 330, 350};
    public static final int[] rankTable4 = {260, 280, 300, 340, 360};
    public static final int[] rankTable5 = {300, 320, 340, 350, 360};
    public static int selectedIndex = 0;
    public static boolean confirmPending = false;
    public static int levelCount = 5;
    public static boolean paused = false;
    public static final int[] indexTable = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public static int cursorPos = 0;
    public static int hoverIndex = -1;
    public static int hoverSlot = -1;
    public static int extraIndex1 = -1;
    public static int extraIndex2 = -1;
    public static int extraIndex3 = -1;
    public static int extraIndex4 = -1;
    public static int extraIndex5 = -1;
    public static int extraIndex6 = -1;
    public static int stageCount = 0;
    public static boolean frameUpdated = false;
    public static int rowHeight = 20;
    public static int blinkPeriod = 120;
    public static Material currentMaterial = new Material();
    public static int animTick3 = 0;
    public static int commonCount = 0;
    public static int comboCount = 0;
    public static int fourthScore = 0;
    public static int goalProgress = 0;
    public static int gaugeValue = 0;
    public static int endTimer = -1;
    public static int flashLevel = 0;
    public static boolean equipFlag   = false;
    public static int[] equippedItems = new int[4];
    public static int[]      slot1    = new int[4];
    public static int[]      buttonStates    = new int[4];
    public static int[]      slot3    = new int[4];
    public static int[]      lastEquippedItems    = new int[4];
    public static int  characterIdA          = -1;
    public static int  characterIdB          = -1;
    public static int  characterIdC          = -1;
    public static int  characterIdD          = -1;
    public static int  characterIdE          = -1;
    
    public static int animFrame     = 0;
    public static int animCount     = 0;
    public static int activeTab     = -1;
    public static int animStart     = 0;
    public static boolean isAnimating     = false;
    
    public static int activeHumanIndex        = -1;
    public static int counterR = 0;
	
    public static Human player = new Human();

    public static boolean flagCn      = false;
    public static boolean flagCo      = false;
    public static int countCs       = 0;
   
    static Random random = new Random();
    
    public static int headFrameA       = 5;
    public static int headTimerA       = 6;
    public static int headDelayA       = 7;
    
    public static int bubbleTimer       = 0;
    public static boolean flagDp   = false;
    public static int durationB       = 1;
    
    static int[][] durationC;

    public static int gridT;
    public static int currentMode;

    public static int gridX;
    
    public static int[] gridRowsA;
    public static int[] slotValues;
    public static int    frameCount; // スクロール量
   
    public static int previousIndexB;
    public static int     gridC;
    public static int     gridD;

    public static boolean dialogOpen;
    public static boolean dialogConfirmed;
    public static boolean dialogDeclined;
      
    public static boolean cursorMoved;
    public static double dragStart;
    
    public static double flingSpeed;
    
    public static int countDS;
    
    public static boolean flagDT;
    public static double accelerationY;
    public static int countDV;
    public static boolean flagDW;
   
    public static int countEz;
    
    public static int countEA;
  
    private SubForm activeSubForm;


    Material scratchMaterial = new Material();

    public int offsetY        = 0;
    public int mouseX        = 240;
    public int posZ        = 100;

    public int   countR        = 0;
    public int   countS        = 0;
    public int     countT2        = 0;
    public int     countU2        = 0;
    public int   cookingStep        = 0;
    public boolean     flagW        = false;
    public int     cellsF[] =  { 2, 0, 9, 10, 7, 6 };
   
    public int   listSize        = 5;
    public int   bounceA        = 0;
    public int     bounceC        = 0;
    public int mode        = 0;
    int   flagCI        = 0; 
    public int     countCL        = 0;
    
    Human assistant    = new Human();
   
    private long lastTimeMillis = 0;
    Vector effects = new Vector(); // エフェクト
    
    int cooldownA = 0;
    int cooldownB = 0;
    int pairDL[] = new int[2];
    
    // +++++++++++++++
    // ゲーム画面
    // +++++++++++++++
    private boolean updateGame() throws IOException{
    	int showResult = 0;
    	
    	//============================================
    	// ゲーム中
    	//============================================
    	if(mode == 2) {
    		if(activeHumanIndex == -1 && !MakingForm.isAnimating) {
    			if(canProceed()) {
    				try {
		    			if(lastTimeMillis == 0)
		    				lastTimeMillis = System.currentTimeMillis();
		    			// Whole seconds since the last tick. The cast applies to the millisecond
		    			// difference before dividing, so 2500 ms gives 2. The base is then reset
		    			// to now, so the leftover 500 ms is dropped.
		    			int duration = (int)(System.currentTimeMillis() - lastTimeMillis)/1000;
		    			
		    			// A gap of 10 seconds or more only restarts the clock and consumes
		    			// nothing, so a long stall never drains the countdowns in one step.
		    			if(10<=duration) lastTimeMillis = System.currentTimeMillis();
		    			else if(duration>0) {
		    				lastTimeMillis = System.currentTimeMillis();
		    				if(blinkPeriod>0) blinkPeriod-=duration;
		    				// rowHeight is a per-second countdown. When it reaches zero, the
		    				// pending material is handed over, the next round is prepared, and the
		    				// countdown restarts at 20.
		    				if(rowHeight>0) {
		    					rowHeight-=duration;
		    					if(rowHeight<=0) {
		    						// Kind 0 means there is nothing to hand over, but prepareNext
		    						// still runs.
		    						if(currentMaterial.kind==0) ;
		    						else {
		    							// A new object is queued rather than currentMaterial
		    							// itself, because currentMaterial stays in use and has its
		    							// kind cleared just below. A category other than 1 or 2 is
		    							// not queued but is still cleared.
		    							Material newMaterial = new Material();
		    							currentMaterial.copyTo(newMaterial);
		    							if(currentMaterial.category==1) {
		    								GameForm.ingredientList.addElement(newMaterial);
		    			    			} else if(currentMaterial.category==2) {
		    			    				GameForm.toppingList.addElement(newMaterial);
		    			    			}
		    							currentMaterial.kind = 0;
		    						}
		    						GameForm.prepareNext(); // 次のゲーム用意
		    						rowHeight = 20;
		    					}
		    				}
		    			}
	    			} catch(Exception ef) {
	    				ef.printStackTrace();
	    			}
    			}
    		}
    	}
    	
    	boolean isFinished = true;
    	frameUpdated = true;
    	
    	// ---------------------------------------------------------------------------	
    	// タイマー
    	// ---------------------------------------------------------------------------	
    	if(cooldownB>0) cooldownB -=1;
    	if(cooldownA>0) cooldownA = 0;
		
		// Each pending reward count emits one effect per frame until it reaches zero.
		if (countR>0)  { countR--; addRewardEffect(1); }
		if (countS>0) { countS--; addRewardEffect(2); }
		if (countT2>0) { countT2--; effects.addElement(new Effect(5, 1, 60, indexTable[16]+50, 260, AppData.randomInt(7)-3)); }
		if (countU2>0) { countU2--; effects.addElement(new Effect(6, 1, 60, indexTable[16]+50, 260, AppData.randomInt(7)-3)); }
		if (cookingStep>0) { cookingStep--; effects.addElement(new Effect(7, 1, 60, indexTable[16]+50, 260, AppData.randomInt(7)-3)); }
		
		for(int it=0;it<effects.size();it++)
			( (Effect)effects.elementAt(it) ).update();
		
		// 到達したエフェクトを一つだけ回収する
		for(int it=0;it<effects.size();it++) {
			// Type 3 effects credit their amount to animTick3. An amount other than 1 or 2 is
			// removed with no credit.
			if ( ((Effect)effects.elementAt(it)).posY>=241 && ((Effect)effects.elementAt(it)).type==3) {
				switch( ((Effect)effects.elementAt(it)).amount) {
				case 1: animTick3++; addEffect(0, 1, 61); spawnEffect(61); break;
				case 2: animTick3+=2; addEffect(0, 2, 61); spawnEffect(61); break;
				}
				cooldownA = 3;
				effects.removeElementAt(it);
				appData.playSound(21);
				break;
				
			} else if ( ((Effect)effects.elementAt(it)).posY>=241 && ((Effect)effects.elementAt(it)).type!=3) {
				// Other types count toward commonCount, comboCount or fourthScore for types 5, 6
				// and 7. Any other type is removed uncounted.
				switch( ((Effect)effects.elementAt(it)).type) {
				case 5: addEffect(1, 1, 117); spawnEffect(117); commonCount++; break;
				case 6: addEffect(2, 1, 167); spawnEffect(167); comboCount++; break;
				case 7: addEffect(3, 1, 217); spawnEffect(217); fourthScore++; break;
				}
				cooldownA = 3;
				effects.removeElementAt(it);
				appData.playSound(21);
				break;
			}
		}
		
		player.move();
    	player.animate();
		// -1 means idle. Once set to 0 or more, this counts frames and drives the staggered head
		// animations below.
		if(activeHumanIndex>=0) activeHumanIndex++;
    	
    	// -1 marks an idle slot and is never advanced. A live slot lasts 30 frames and then clears
    	// together with slotValues, so slotValues must be at least as long as gridRowsA.
    	for(int iq=0;iq<gridRowsA.length;iq++) {
    		if(gridRowsA[iq]!=-1) gridRowsA[iq]++;
			if( gridRowsA[iq]>=30) {
				gridRowsA[iq]=-1;
				slotValues[iq]=-1;
			}
		}
    	
    	//-----------------------------------------------------------------------------
   	 	// スクロール
   	 	//-----------------------------------------------------------------------------
   	 	if(gridC>0) {
   	 		// Values above 1 act as a delay. At 1 the scroll accelerates, adding a step that grows
   	 		// by one per frame and wraps after 20. From 0 it takes steps 0 to 16, sums to 136,
   	 		// clamps at 130 and ends at -1.
   	 		if(gridC == 1) {
   	 			frameCount+=previousIndexB;
   			 	previousIndexB++;
   				if(previousIndexB > 20) previousIndexB=0;
   				if(frameCount > 130) {
   					frameCount = 130; gridC=-1; previousIndexB=0; 
   				}
   	 		} else {
   	 			gridC--;
   	 		}
   	 	}
   	 	// This mirrors the scroll above, moving back toward 0. Both scrolls share previousIndexB,
   	 	// so running them together would mix their speeds.
   	 	if(gridD>0) {
   	 		if(gridD == 1) {
   	 			frameCount-=previousIndexB;
   	 			previousIndexB++;
   				if(previousIndexB > 20) previousIndexB=0;
   				if(frameCount < 0) { frameCount = 0; gridD=-1; previousIndexB=0; }
   	 		} else {
   	 			gridD--;
   	 		}
   	 	}
    	
		if (flashLevel>0) { flashLevel--; }
		if (endTimer>=0) { endTimer++; }
		
	    // The four head animations start at 40, 101, 162 and 223 frames, 61 apart. Each runs until
	    // its timer reaches 40, moving X one pixel left per frame.
	    if(activeHumanIndex >= 30 ) {
	    	if(activeHumanIndex >= 40 && player.headAnim1Timer==-1) {
	    		player.headAnim1Timer=1;
	    		player.headAnim1Frame=0;
	    		player.headAnim1X=Human.headAnim1StartX;
	    		player.headAnim1Y=Human.headAnim1StartY;
	    	}
	    	if(activeHumanIndex >= 101 && player.headAnim2Timer==-1) {
	    		player.headAnim2Timer=1;
	    		player.headAnim2Frame=0;
	    		player.headAnim2X=Human.headAnim2StartX;
	    		player.headAnim2Y=Human.headAnim2StartY;
	    	}
	    	if(activeHumanIndex >= 162 && player.headAnim3Timer==-1) {
	    		player.headAnim3Timer=1;
	    		player.headAnim3Frame=0;
	    		player.headAnim3X=Human.headAnim3StartX;
	    		player.headAnim3Y=Human.headAnim3StartY;
	    	}
	    	if(activeHumanIndex >=223 && player.headAnim4Timer==-1) {
	    		player.headAnim4Timer=1;
	    		player.headAnim4Frame=0;
	    		player.headAnim4X=Human.headAnim4StartX;
	    		player.headAnim4Y=Human.headAnim4StartY;
	    	}
	      
	    	if(player.headAnim1Timer>0) {
	    		player.headAnim1Timer++;
	    		player.headAnim1X--;
	    		if(player.headAnim1Timer>=40) {
	    			player.headAnim1Timer=0; player.headAnim1Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim2Timer>0) {
	    		player.headAnim2Timer++;
	    		player.headAnim2X--;
	    		if(player.headAnim2Timer>=40) {
	    			player.headAnim2Timer=0; player.headAnim2Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim3Timer>0) {
	    		player.headAnim3Timer++;
	    		player.headAnim3X--;
	    		if(player.headAnim3Timer>=40) {
	    			player.headAnim3Timer=0; player.headAnim3Frame=-1; player.refreshPose();
	    		}
	    	}
	    	if(player.headAnim4Timer>0) {
	    		player.headAnim4Timer++;
	    		player.headAnim4X--;
	    		if(player.headAnim4Timer>=40) {
	    			player.headAnim4Timer=0; player.headAnim4Frame=-1; player.refreshPose();
	    		}
	    	}
	    }
		
    	//-----------------------------------------------------------------------------------		
		// お客さんが帰る
		//-----------------------------------------------------------------------------------			
		if(endTimer>=80 && endTimer<=90) {
			endTimer = 100; flagCn=false;
			if(animFrame < animCount) {
				player.clearMoves();
				player.addMove(1, -50, (int)player.posX+1, 30*5);
			}
		}
		
		if(endTimer>=100 && player.posY < -20 ) {
			endTimer = -1;
			
			// Only mode 1 advances to the next customer. animFrame 1 to 5 selects both the
			// character and that customer's preference array.
			if(mode == 1 && animFrame < animCount) { animFrame++;
				
				int customerId;
				switch(animFrame) {
	    		case 1: customerId = MakingForm.characterIdA; break;
				case 2: customerId = MakingForm.characterIdB; break;
				case 3: customerId = MakingForm.characterIdC; break;
				case 4: customerId = MakingForm.characterIdD; break;
				case 5: customerId = MakingForm.characterIdE; break;
				default: customerId = 0; break;
	    		}
				
				//--------------------------------------------------------------------------------
				// キャラを設定
				//--------------------------------------------------------------------------------
				int charId = MakingForm.iconIndex(customerId);
				data.Character character = new data.Character(charId);
				player.setCharacter(character);
	    		
				//--------------------------------------------------------------------------------
				// お店に入店
				//--------------------------------------------------------------------------------
				player.posY = 172; player.posX = MakingForm.indexTable[16]+210; 
				player.state = 16;  player.visible = true; player.waitCount = 0; player.speed = 2; player.moving = false; player.stateTimer = 0;
				flagComboHit =false; gridX=-1;
				player.reset();
				player.clearOrders();
				player.clearMoves();
				player.addMove(1, 57, (int)player.posX, 30*5);
				player.addMove(1, 58, (int)player.posX+1, 30*5);
				
				resetScroll();
				
				int preferences[] = MakingForm.equippedItems;
				
				switch(animFrame) {
				case 2: preferences = MakingForm.slot1; break;
				case 3: preferences = MakingForm.buttonStates; break;
				case 4: preferences = MakingForm.slot3; break;
				case 5: preferences = MakingForm.lastEquippedItems; break;
				}  
				// zD is the number of orders given. Customers 2 to 5 take 3, 2, 2 and 1 orders,
				// and columnX turns that count into the scroll delay.
				int zD=0;

				if(animFrame==2) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					player.addOrder(preferences[2]);
					zD=3;
				}
				if(animFrame==3) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					zD=2;
				}
				if(animFrame==4) {
					player.addOrder(preferences[0]);
					player.addOrder(preferences[1]);
					zD=2;
				}
				if(animFrame==5) {
					player.addOrder(preferences[0]);
					zD=1;
				}
				
				player.setDirection(0);
				player.enter();
				
				//---------------------------------------------------------------------------
				// スクロール座標を変更
				//---------------------------------------------------------------------------
				gridC = columnX(zD);
				initBalance();
				// Clearing flagW lets the 396 gauge bonus fire once more for the new customer.
				flagW=false;
    			
    			gaugeValue=0;
    			activeHumanIndex   = -1;
    			bounceA      = 0;
    			Sweets.getInstance().resetForNewGame();
    			
    			isAnimating     = false;
    			equipFlag = false;
    			flagCo      = false;
    			finished2     = false;
    			flagComboHit = false;
    			bounceA      = 0;
    			bounceC      = 0;
    			Human.sharedCount  = 0;
    			player.resetStatus();
			}
			
			materialCountA = 0;
			materialCountB = 0;
			materialCountC = 0;
			materialCountD = 0;
		
			// 使用済みの素材を取り除く
			for(int i=GameForm.selectedList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.selectedList.elementAt(i)).used) {
	      			GameForm.selectedList.removeElementAt(i);
	      		}
			}
			for(int i=GameForm.ingredientList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.ingredientList.elementAt(i)).used) {
	      			GameForm.ingredientList.removeElementAt(i);
	      		}
			}
			for(int i=GameForm.toppingList.size() - 1;i >=0;i--){      
	      		if( ((Material)GameForm.toppingList.elementAt(i)).used) {
	      			GameForm.toppingList.removeElementAt(i);
	      		}
			}
			
		}

		// This check comes before the goal check, so a full gauge takes the bonus path. flagW
		// limits it to once per customer.
		if(gaugeValue>=396 && flagW==false) {
			
			if(mode == 2) {
			} else {
				
				countR = 0;
				
				int offset = countEz;
				// The countEz offset applies only when there are 3 to 5 customers.
				switch(animCount) { case 3: case 4: case 5: break; default:offset=0; break; }
				countS = offset;
				countT2 = 0; 

				switch( AppData.randomInt(4) ) {
				case 0: case 1: case 2: countU2 = 1; break;
				case 3: countU2 = 1; break;
				}
				
				// cookingStep is 0 or 1 with 3 in 7 chance each, and 2 with 1 in 7.
				switch( AppData.randomInt(7) ) {
				case 0: cookingStep = 0; break;
				case 1: cookingStep = 0; break;
				case 2: cookingStep = 0; break;
				case 3: cookingStep = 1; break;
				case 4: cookingStep = 1; break;
				case 5: cookingStep = 1; break;
				case 6: cookingStep = 2; break;
				}
			}
			
			flagW = true;
			appData.playSound(14);
			appData.playBgm(9);

			addTotalScore(animStart * 10);
			
		} else if (gaugeValue>=goalProgress && equipFlag==false) {
			flagCn = true;

			if(gridX == -1) {
				player.onSatisfied();
				gridX = 0;
				
				if(mode==2) {
					animStart++;
					// animStart is raised first, so for example reaching 5 yields 3 + 2 = 5
					// rewards.
					countR = 3+(animStart / 2);
					countS = 0;
					blinkPeriod+=3;
				} else {
					// pairDL is cleared here and read back into countR and countS after the
					// setTouchPoint calls. Their second argument scales with countEz.
					pairDL[0] = 0;
					pairDL[1] = 0;
				
					int offset = countEz;
					switch(animCount) {
						case 3:
							if(animFrame==1) { setTouchPoint(1, 0); }
							if(animFrame==2) { setTouchPoint(1, 1*offset); } 
							if(animFrame==3) { setTouchPoint(1, 2*offset); } 
							break;
						case 4:
							if(animFrame==1) { setTouchPoint(2, 1*offset); }
							if(animFrame==2) { setTouchPoint(2, 1*offset); } 
							if(animFrame==3) { setTouchPoint(2, 1*offset); } 
							if(animFrame==4) { setTouchPoint(2, 3*offset); } 	
							break;
						case 5:
							if(animFrame==1) { setTouchPoint(1, 1*offset); } 
							if(animFrame==2) { setTouchPoint(1, 1*offset); } 
							if(animFrame==3) { setTouchPoint(2, 2*offset); } 
							if(animFrame==4) { setTouchPoint(2, 2*offset); } 
							if(animFrame==5) { setTouchPoint(3, 3*offset);  }
							break;
					}
	
					countR = pairDL[0];
					countS = pairDL[1];
						
					if(countEA==3) {
						int jL = countEz;
						switch(AppData.randomInt(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						// The random bounds shrink as countEz grows. For example, countEz 2 gives
						// 14 and 38. A hit needs a result of exactly 1.
						int jA = AppData.randomInt(20-jL*3);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.randomInt(50-(jL*2)*3);
						if(jC==1) { cookingStep = 1; }
						
					} else if(countEA==2) {
						int jL = countEz;
						switch(AppData.randomInt(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.randomInt(20-jL*3);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.randomInt(50-(jL*2)*3);
						if(jC==1) { cookingStep = 1; }
						
					} else if(countEA==1) {
						int jL = countEz;
						switch(AppData.randomInt(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.randomInt(20-jL*2);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.randomInt(50-(jL*2)*2);
						if(jC==1) { cookingStep = 1; }
						
					} else {
						int jL = countEz;
						switch(AppData.randomInt(4)) {
						case 0: case 1: case 2: countT2 = 1; break;
						case 3: countT2 = 2; break;
						}
						int jA = AppData.randomInt(20-jL);
						if(jA==1) { countU2 = 1; }
						int jC = AppData.randomInt(50-jL*2);
						if(jC==1) { cookingStep = 1; }
					}
					
					boolean au = GameForm.bonusActive;
				}
				appData.playSound(27);
				
				addTotalScore(animStart * 5);
			}
			
			// The modulo wraps gridX to 0 instead of overflowing to a negative value, so the gridX
			// >= 0 test keeps holding.
			if(gridX>=0) gridX = (gridX+1) % Integer.MAX_VALUE;
			
			if(!player.isActing()) {
				
				// This starts the leave sequence once. endTimer then counts frames up to the 80
				// check above, and the scroll back is queued only when more customers follow.
				if(endTimer==-1) {
					player.playAction(-1, 30, 3, true);
					if(animFrame < animCount) gridD = 40;
					endTimer = 1;
					equipFlag = true;
				}
	
				confirmPending = true;
			}
		}
		
		
		//------------------------------------------------
		// 結果判定
		//------------------------------------------------
		if(mode == 1 ) {
			// Results are judged only after state 19 has lasted over 100 frames with no effects
			// still in flight. activeTab then adds a 110-frame delay.
			if(player.state==19 && player.stateTimer>100 && effects.size()>0==false) {
				if(activeTab==-1) activeTab=110;
				else {
					activeTab--;
					if(activeTab==0) {
						activeTab=-1;
						if(gaugeValue<goalProgress) {
							int noOrders;
							// The gauge fell short. With orders still open it falls through to
							// result 4. With none open but nothing collected, the round ends and
							// play returns to the shop. Otherwise a yes/no choice is opened.
							if(player.orders.size()>0) {
								noOrders = 0;
							} else {
								cursorPos = 3;
								hoverIndex = player.orders.size();
								hoverSlot = -1;
								noOrders = 1;
							}
							if(noOrders==1) {
								if(animTick3==0 && commonCount==0 && comboCount==0 && fourthScore==0) {
									endRound();
									clearRound();
									dialogOpen=false; animTick3=0;
									GameForm.returnToShop   = true;
									GameForm.setBonus(false);
									GameForm.setFever(false);
									appData.stopBgm();
									return openSubForm ( SubForm.createMessage("\u6b8b\u5ff5\u3067\u3059\u2026\u3053\u306e\uff9a\uff7c\uff8b\uff9f\u3067\u306f\u304a\u5ba2\u3055\u3093\u3092\u6e80\u8db3\u3055\u305b\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u2026\u304a\u5e97\u306b\u623b\u308a\u307e\u3059\u3002") );
								}
								
								openSubForm ( SubForm.createPagedMessage("\u6b8b\u5ff5\u3067\u3059\u2026\u3053\u306e\uff9a\uff7c\uff8b\uff9f\u3067\u306f\u304a\u5ba2\u3055\u3093\u3092\u6e80\u8db3\u3055\u305b\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u2026\t\u306a\u304a\u3053\u3053\u307e\u3067\u7372\u5f97\u3057\u305f\u6e80\u8db3\uff92\uff80\uff9e\uff99\u3068\u5b9d\u7bb1\u306f\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092\u4f7f\u3046\u3068\u56de\u53ce\u3067\u304d\u308b\u307f\u305f\u3044\u3067\u3059\u304c\u3001\u3069\u3046\u3057\u307e\u3057\u3087\u3046\u3002"));
								dialogConfirmed=true; dialogDeclined=true;
								String message = Language.translate("\uff8c\uff9f\uff9a\uff90\uff71\uff81\uff79\uff6f\uff84\u3092 1\u679a\u4f7f\u3063\u3066<br>\uff92\uff80\uff9e\uff99\u3068\u5b9d\u7bb1\u3092\u56de\u53ce\u3057\u307e\u3059\u304b\uff1f");
								// Outside Japanese, the translated prompt goes through formatText
								// before it is shown.
								String qa = !Language.isJapanese() ? AppData.formatText(message, 1) : message;
								activeSubForm = SubForm.createChoice(qa, "\u306f\u3044\t\u3044\u3044\u3048");
								return openSubForm (activeSubForm); // 選択画面
							}
							cursorPos = 4;
							hoverIndex = gaugeValue;
							hoverSlot = goalProgress;
						} else if(animFrame==animCount) { // 最後
							// On the last customer, success needs every order served.
							if(player.orders.size()<=0) {
								cursorPos = 2;
								hoverIndex = player.orders.size();
								hoverSlot = -1;
								showResult = 1;
							}
							if(showResult==1) {
								openSubForm( SubForm.createResult(StringUtil.replace(Language.translate("\u304a\u3081\u3067\u3068\u3046!!\u5168\u54e1\u6e80\u8db3\u3067\u3059<br>\u6e80\u8db3\uff92\uff80\uff9e\uff99<0>\u679a\u3068\u8cde\u54c1\u7372\u5f97!!"), "<0>", ""+animTick3)) );
								transferCount();
								fillRandomItems();
								return openSubForm ( SubForm.createPrize() );
							}
						} else {
							// For an intermediate customer, only the position in the queue is
							// recorded.
							cursorPos = 1;
							hoverIndex = animFrame;
							hoverSlot = animCount;
						}
					}
				}
			}
		}		
		int lastMode = mode;
		return isFinished;
    }
    

}
