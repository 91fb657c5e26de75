package form;

import data.Dendou;
import data.GatyaItem;
import data.Invest;
import data.ItemData;
import data.Material;
import data.MoveItem;
import data.MoveSellOccurence;
import data.Shelf;
import data.Sweets;

import game.Human;

import java.util.Vector;

import main.AppData;

import ralrarex.android.form.FormBase;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextLayout;
import ralrarex.android.util.Language;

import surface.GameView;

/**
 * The popups over the other forms (form 4): messages, confirmations, menus and lists. A message
 * shows its pages one after another ("\t" separates pages); a confirmation returns the button
 * chosen in result (0 is the first, "はい"); a menu or list returns the row chosen. The back
 * soft key cancels with result -1.
 *
 * It also holds the setup of a peddling trip (place, team, equipment) and the rates the
 * equipment gives it.
 */
public class SubForm extends MyFormBase {
	/** Modes: a message, a choice, the shop's menu, the back menu. */
	public static final int MODE_MESSAGE = 0;
	public static final int MODE_CHOICE = 1;
	public static final int MODE_SHOP_MENU = 2;
	public static final int MODE_LIST = 3;
	public static final int MODE_BACK_MENU = 116;

	/** The last popup made. */
	public static SubForm current = new SubForm();
	/** The shop's menu, reopened when the shop comes back from a screen it started. */
	public static SubForm shopForm;
	public static boolean opened;
	public static boolean touchEffectOff;
	/** The row picked in the last list. */
	public static int selectedIndex;

	public int mode;
	public int subState;
	public int pendingAction;
	public long startTime;
	/** The button or row chosen, -1 for none. */
	public int result = -1;
	public int selected = -1;
	public int dialogId;
	public int dialogType = -1;
	public int tag;
	public int ownerMode;

	private String title = "";
	private String[] pages = new String[0];
	private String[] rows = new String[0];
	private int cursor;
	private Runnable[] actions;
	private Runnable onClose;
	private boolean overlay;
	private int leftLabel;
	private int rightLabel = 3;

	public SubForm() {
		super(4);
		current = this;
	}

	public SubForm(int mode) {
		this();
		this.mode = mode;
		if (mode == MODE_BACK_MENU) {
			buildBackMenu();
		} else if (mode == MODE_SHOP_MENU) {
			buildShopMenu();
		}
	}

	/** A popup of the mode with the soft keys labelled softKeys[left] and softKeys[right]. */
	public SubForm(int mode, int left, int right) {
		this(mode);
		leftLabel = left;
		rightLabel = right;
	}

	// ------------------------------------------------------------------ factories

	/** A message: "\t" separates its pages. */
	public static SubForm message(String text) {
		SubForm form = new SubForm(MODE_MESSAGE);
		form.pages = text.split("\t");
		return form;
	}

	/** A message split into pages at "\t". */
	public static SubForm createPagedMessage(String text) {
		return message(text);
	}

	/** A message and the buttons to answer it with, "\t" between them. */
	public static SubForm confirm(Object text, Object buttons) {
		SubForm form = new SubForm(MODE_CHOICE);
		form.pages = new String[] {String.valueOf(text)};
		form.rows = String.valueOf(buttons).split("\t");
		form.dialogType = -1;
		return form;
	}

	/** A message and its buttons ("\t" between them), as confirm. */
	public static SubForm createPair(String left, String right) {
		return confirm(left, right);
	}

	/** The first step of a new sweets: how the making screen works. */
	public static SubForm intro(String text) {
		return message(Language.translate("ﾌﾟﾚｰﾄ､ﾍﾞｰｽ､ﾄｯﾋﾟﾝｸﾞの順に材料を選んでお菓子を作りましょう。")
				+ "\t" + Language.translate("できたら｢完成｣を押してください。"));
	}

	/** Asks whether the sweets is done; yes finishes it. */
	public static SubForm finishForm(String text) {
		SubForm form = confirm(Language.translate("このお菓子を完成させますか？"), "はい\tいいえ");
		form.onClose = new Runnable() {
			public void run() {
				if (current.result == 0) {
					MakingForm.finished2 = true;
				}
			}
		};
		return form;
	}

	/** Picks the staff member who finishes the sweets; the pick goes to selectedIndex. */
	public static SubForm staffSelect(String text) {
		final SubForm form = new SubForm(MODE_LIST);
		form.title = text;
		Vector<Human> staff = GameForm.humans;
		form.rows = new String[Math.max(1, staff.size())];
		for (int i = 0; i < form.rows.length; i++) {
			form.rows[i] = i < staff.size() ? staff.elementAt(i).name : "";
		}
		form.onClose = new Runnable() {
			public void run() {
				selectedIndex = Math.max(0, form.result);
				// the sweets is being finished: not asked again until it is done
				MakingForm.finished2 = false;
				MakingForm.fetchedB = true;
				MakingForm.activeList = 4;
				MakingForm.savedMapIndex = 30;
			}
		};
		return form;
	}

	/** The tasting party: its verdict, then the sweets joins the recipe book. */
	public static SubForm tasting(String text) {
		Sweets sweets = Sweets.getInstance();
		SubForm form = message(text + "\t" + verdict(sweets));
		form.onClose = new Runnable() {
			public void run() {
				Sweets made = Sweets.getInstance();
				GameForm.addRecipe(made);
				GameForm.updateRanking();
				AppData.getInstance().save();
				GameForm.exitRequested = true;
			}
		};
		return form;
	}

	/** The tasting party's verdict: how popular the sweets was, from its scores. */
	private static String verdict(Sweets sweets) {
		int score = sweets.storedX + sweets.storedY + sweets.storedZ;
		String word = score >= 600 ? "大人気!!" : score >= 300 ? "人気です!" : "まずまずです。";
		return Language.translate("試食会の結果は") + "<br>" + sweets.title + " " + score + Language.translate("点") + "<br>"
				+ Language.translate(word);
	}

	/** What each combo effect does. */
	public static SubForm effectHelp() {
		return message(Language.translate("同じ種類の材料を重ねるとｺﾝﾎﾞになり､見た目や味が上がります。"));
	}

	/** The challenge's result of the customer served. */
	public static SubForm eventResult() {
		return message(Language.translate("お客さんの評価が出ました!!"));
	}

	/** The result screen of a challenge. */
	public static SubForm createResult(String text) {
		return message(text);
	}

	/** The prize of a challenge: the medals and the items of the chests gathered are credited. */
	public static SubForm createPrize() {
		final Vector<Integer> chests = new Vector<Integer>();
		String text = Language.translate("賞品を受け取りました!!");
		for (int i = 0; i < MakingForm.pointsA.length && MakingForm.pointsA[i] >= 0; i++) {
			chests.addElement(MakingForm.pointsA[i]);
			text += "<br>" + GatyaItem.describe(MakingForm.pointsA[i]);
		}
		if (GameForm.hallChallenge != null) {
			text += "<br>" + Dendou.textForCode(200 + GameForm.hallChallenge.outcome);
		}
		SubForm form = message(text);
		form.onClose = new Runnable() {
			public void run() {
				AppData.getInstance().addMedals(GameForm.transferValue);
				GameForm.transferValue = 0;
				for (int id : chests) {
					new GatyaItem(id).use(0);
				}
				if (GameForm.hallChallenge != null) {
					Dendou.applyEffect(200 + GameForm.hallChallenge.outcome);
				}
				GameForm.exitRequested = true;
			}
		};
		return form;
	}

	/** The reward kept with a ticket: the medals and chests gathered. */
	public static SubForm rewardForm() {
		return createPrize();
	}

	public static SubForm createNewspaper(String text, String headline) {
		SubForm form = message(text);
		form.title = headline;
		return form;
	}

	public static SubForm createMaterialGet(Material m) {
		return message(Language.translate("材料を手に入れました!!") + "<br>" + m.name);
	}

	public static SubForm createCharaMake() {
		return message(Language.translate("お客さんが来店しました。"));
	}

	/** The clear points the ending counts: the best sweets and the money. */
	public static SubForm createEndingCalc() {
		AppData appData = AppData.getInstance();
		return message(Language.translate("ｸﾘｱﾎﾟｲﾝﾄ") + " " + (appData.getBestPoints() + appData.getMoney() / 1000));
	}

	public static SubForm createSuccessTest(String text) {
		return message(text);
	}

	public static SubForm createFailureTest(String text) {
		return message(text);
	}

	public static SubForm createChallengeTest(String text) {
		return confirm(text, "はい\tいいえ");
	}

	/** Shows a message over the current form; returns how many are open. */
	public static int addMessage(String text) {
		FormManager.getInstance().showSub(message(text));
		return FormManager.getInstance().getFormCount();
	}

	/** Shows a message over the current form and gives its text back. */
	public static String textId(String text) {
		if (text.length() > 0) {
			addMessage(text);
		}
		return text;
	}

	/** The material kept in a recipe slot of the sweets being made. */
	public static Material slotMaterial(int slot) {
		return new Material(Sweets.getInstance().recipeSlots[slot]);
	}

	/** Whether the prize draw may raise the creation-point limit. */
	public static boolean isLimitRaiseOpen() {
		return GameForm.isFlagSet(37);
	}

	/** Whether the prize draw may give rare interiors. */
	public static boolean isSlotUnlockOpen() {
		return GameForm.isFlagSet(49);
	}

	/** A popup of its own that lets the form below keep drawing. */
	public boolean isOverlay() {
		return overlay;
	}

	// ------------------------------------------------------------------ menus

	private void buildBackMenu() {
		title = Language.translate("メニュー");
		rows = new String[] {Language.translate("セーブ"), Language.translate("閉じる")};
		actions = new Runnable[] {
			new Runnable() {
				public void run() {
					save();
				}
			},
			null,
		};
	}

	private static void save() {
		try {
			AppData.getInstance().saveGame();
			FormManager.getInstance().showSub(message(Language.translate("セーブしました。")));
		} catch (Exception e) {
			e.printStackTrace();
			FormManager.getInstance().showSub(message(Language.translate("セーブに失敗しました。")));
		}
	}

	private void buildShopMenu() {
		shopForm = this;
		title = Language.translate("メニュー");
		rows = new String[] {
			Language.translate("お菓子を作る"),
			Language.translate("ﾁｬﾚﾝｼﾞ"),
			Language.translate("行商"),
			Language.translate("ｱｲﾃﾑ購入"),
			Language.translate("経営計画"),
			Language.translate("ｽﾀｯﾌ雇用"),
			Language.translate("殿堂ﾁｬﾚﾝｼﾞ"),
			Language.translate("ｶﾞﾁｬ"),
			Language.translate("ﾎｰﾑ"),
			Language.translate("ﾃﾞﾊﾞｯｸﾞ"),
			Language.translate("陳列"),
			Language.translate("ｵﾌﾟｼｮﾝ"),
			Language.translate("説明書"),
			Language.translate("セーブ"),
		};
		actions = new Runnable[] {
			new Runnable() {
				public void run() {
					startMaking(0);
				}
			},
			new Runnable() {
				public void run() {
					startMaking(1);
				}
			},
			new Runnable() {
				public void run() {
					// one trip at a time: while it is out, the team is away
					FormManager.getInstance().showSub(GameForm.peddling ? message(Language.translate("行商中です")) : peddling());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(itemShop());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(plans());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(hiring());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(hallOfFame());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(prizeDraw());
				}
			},
			new Runnable() {
				public void run() {
					AppData.getInstance().returnFormId = 2;
					FormManager.getInstance().showSub(new HomeForm());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(new DebugForm());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(display());
				}
			},
			new Runnable() {
				public void run() {
					FormManager.getInstance().showSub(options());
				}
			},
			new Runnable() {
				public void run() {
					String[] manual = AppData.getInstance().manualPages;
					FormManager.getInstance().showSub(message(manual.length == 0 ? "" : String.join("\t", manual)));
				}
			},
			new Runnable() {
				public void run() {
					save();
				}
			},
		};
	}

	/** Leaves the shop for the making screen in mode 0 (new sweets) or 1 (challenge). */
	private static void startMaking(int mode) {
		// a challenge: three customers of the first category
		startMaking(mode, 3, 1, 0);
	}

	/** The making screen in a mode, with its challenge's customers, category and bonus rank. */
	private static void startMaking(int mode, int customers, int category, int rank) {
		MakingForm.setSelectedMode(mode);
		MakingForm.needsReset = true;
		MakingForm.setLastSelected(customers);
		MakingForm.countEz = category;
		MakingForm.countEA = rank;
		GameForm.prepareMaking();
		FormManager.getInstance().change(MakingForm.getInstance());
	}

	/**
	 * A recipe of the book goes on an open shelf: the shelf's sweets becomes the recipe, so the oven
	 * bakes it for that shelf and the customers pay its price.
	 */
	private static SubForm display() {
		final Vector<Sweets> recipes = new Vector<Sweets>();
		for (int i = 0; i < GameForm.sweetsStock.size(); i++) {
			if (GameForm.sweetsStock.elementAt(i).ingredients.size() > 0) {
				recipes.addElement(GameForm.sweetsStock.elementAt(i));
			}
		}
		final SubForm form = new SubForm(MODE_LIST);
		form.title = Language.translate("陳列するお菓子");
		form.rows = new String[recipes.size()];
		for (int i = 0; i < recipes.size(); i++) {
			form.rows[i] = recipes.elementAt(i).title + " " + formatMoney(GameForm.priceOf(recipes.elementAt(i)));
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				final Sweets recipe = recipes.elementAt(form.result);
				final Vector<Shelf> open = new Vector<Shelf>();
				for (int i = 0; i < GameForm.shelves.size(); i++) {
					if (GameForm.shelves.elementAt(i).open) {
						open.addElement(GameForm.shelves.elementAt(i));
					}
				}
				final SubForm shelves = new SubForm(MODE_LIST);
				shelves.title = Language.translate("並べる棚");
				shelves.rows = new String[open.size()];
				for (int i = 0; i < open.size(); i++) {
					shelves.rows[i] = (i + 1) + ": " + open.elementAt(i).sweets.title;
				}
				shelves.onClose = new Runnable() {
					public void run() {
						if (shelves.result < 0) {
							return;
						}
						Shelf shelf = open.elementAt(shelves.result);
						recipe.copyTo(shelf.sweets);
						shelf.itemCount = 0;
						FormManager.getInstance().showSub(message(recipe.title + Language.translate("を並べました。")));
					}
				};
				FormManager.getInstance().showSub(shelves);
			}
		};
		return form;
	}

	/** The items on sale, with their prices; one too dear is refused. */
	private static SubForm itemShop() {
		final int[] ids = {2, 3, 4, 5, 6, 7, 8, 9, 10, 36, 37};
		final SubForm form = new SubForm(24);
		form.title = Language.translate("パンプキン商会");
		form.rows = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			ItemData item = new ItemData(ids[i]);
			form.rows[i] = item.getName() + " " + formatMoney(item.price);
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				int id = ids[form.result];
				ItemData item = new ItemData(id);
				AppData appData = AppData.getInstance();
				if (appData.getMoney() < item.price) {
					FormManager.getInstance().showSub(message(Language.translate("お金が足りません。")));
					return;
				}
				appData.useMoney(item.price);
				GameForm.addShopItem(id, 1);
				FormManager.getInstance().showSub(message(item.getName() + Language.translate("を買いました。")));
			}
		};
		return form;
	}

	/** The business plans that can be bought. */
	private static SubForm plans() {
		final Vector<Invest> list = new Vector<Invest>();
		for (int kind = 4; kind <= 51; kind++) {
			Invest plan = new Invest(kind);
			if (plan.title != null && plan.title.length() > 0 && !plan.title.equals("null") && !GameForm.plans[kind]) {
				list.addElement(plan);
			}
		}
		final SubForm form = new SubForm(26);
		form.title = Language.translate("経営計画");
		form.rows = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			form.rows[i] = list.elementAt(i).title + " " + formatMoney(list.elementAt(i).cost);
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				Invest plan = list.elementAt(form.result);
				FormManager.getInstance().showSub(message(plan.tryPurchase()
						? plan.title + Language.translate("を実行しました。")
						: Language.translate("お金が足りません。")));
			}
		};
		return form;
	}

	/** The applicants who can be hired. */
	private static SubForm hiring() {
		final Vector<Human> list = new Vector<Human>();
		for (int i = 0; i < GameForm.applicants.size(); i++) {
			Human h = GameForm.applicants.elementAt(i);
			if (h.active && !h.hired && h.character.isRecruitable && h.character.unlockState > 0 && h.name.length() > 0) {
				list.addElement(h);
			}
		}
		final SubForm form = new SubForm(119);
		form.title = Language.translate("ｽﾀｯﾌ雇用");
		form.rows = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			form.rows[i] = list.elementAt(i).name + " " + formatMoney(list.elementAt(i).character.price);
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				Human h = list.elementAt(form.result);
				AppData appData = AppData.getInstance();
				// The hire limit is the level of the 雇用人数ｱｯﾌﾟ bought so far; past its last tier there is none.
				int limit = ItemData.getLevel(4);
				if (limit >= 0 && GameForm.memberCount() >= limit) {
					FormManager.getInstance().showSub(message(Language.translate("これ以上雇えません。")));
				} else if (appData.getMoney() < h.character.price) {
					FormManager.getInstance().showSub(message(Language.translate("お金が足りません。")));
				} else {
					appData.useMoney(h.character.price);
					GameForm.hireStaff(h.typeId);
					FormManager.getInstance().showSub(message(h.name + Language.translate("を雇いました。")));
				}
			}
		};
		return form;
	}

	/** The places a peddling trip can go to; the one picked is set out for. */
	private static SubForm peddling() {
		final SubForm form = new SubForm(MODE_LIST);
		form.title = Language.translate("行商");
		form.rows = new String[levels.length];
		for (int i = 0; i < form.rows.length; i++) {
			form.rows[i] = MoveSellOccurence.placeName(i);
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				final int place = form.result;
				// the team from the hired staff, then the equipment owned
				String[] staff = new String[GameForm.humans.size()];
				for (int i = 0; i < staff.length; i++) {
					staff[i] = GameForm.humans.elementAt(i).name;
				}
				final Vector<Integer> owned = new Vector<Integer>();
				for (int id = 0; id < GameForm.equipmentCounts.length; id++) {
					if (GameForm.equipmentCounts[id] > 0) {
						owned.addElement(id);
					}
				}
				final String[] equipment = new String[owned.size()];
				for (int i = 0; i < equipment.length; i++) {
					equipment[i] = MoveItem.itemName(owned.elementAt(i));
				}
				final Vector<Integer> team = new Vector<Integer>(), taken = new Vector<Integer>();
				FormManager.getInstance().showSub(pickSome(Language.translate("連れて行くｽﾀｯﾌ"), staff, members.length, team, new Runnable() {
					public void run() {
						FormManager.getInstance().showSub(pickSome(Language.translate("持って行く道具"), equipment, itemSlots.length, taken, new Runnable() {
							public void run() {
								for (int i = 0; i < members.length; i++) {
									members[i] = i < team.size() ? team.elementAt(i) + 1 : -1;
								}
								for (int i = 0; i < itemSlots.length; i++) {
									itemSlots[i] = i < taken.size() ? owned.elementAt(taken.elementAt(i)) : -1;
								}
								GameForm.startPeddling(place);
								FormManager.getInstance().showSub(message(MoveSellOccurence.placeName(place) + Language.translate("へ出発しました")));
							}
						}));
					}
				}));
			}
		};
		return form;
	}

	/** A list to pick up to limit of its rows from, each pick marked; its last row goes on with the picks. */
	private static SubForm pickSome(final String title, final String[] names, final int limit, final Vector<Integer> picked, final Runnable then) {
		final SubForm form = new SubForm(MODE_LIST);
		form.title = title;
		form.rows = new String[names.length + 1];
		for (int i = 0; i < names.length; i++) {
			form.rows[i] = (picked.contains(i) ? "* " : "") + names[i];
		}
		form.rows[names.length] = Language.translate("決定");
		form.onClose = new Runnable() {
			public void run() {
				if (form.result == names.length) {
					then.run();
				} else if (form.result >= 0) {
					if (!picked.remove(Integer.valueOf(form.result)) && picked.size() < limit) {
						picked.addElement(form.result);
					}
					FormManager.getInstance().showSub(pickSome(title, names, limit, picked, then));
				}
			}
		};
		return form;
	}

	/** The hall-of-fame challenges running, and their deadlines. */
	private static SubForm hallOfFame() {
		final long now = AppData.currentTime() / 1000;
		final Vector<Dendou> entries = new Vector<Dendou>(GameForm.hallEntries);
		final SubForm form = new SubForm(MODE_LIST);
		form.title = Language.translate("殿堂ﾁｬﾚﾝｼﾞ");
		form.rows = new String[entries.size()];
		for (int i = 0; i < entries.size(); i++) {
			form.rows[i] = entries.elementAt(i).describe().replaceAll("<[^>]*>", "") + " " + entries.elementAt(i).remainingText(now);
		}
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				Dendou entry = entries.elementAt(form.result);
				// isAvailable's time test holds only once the deadline has passed; what it gates
				// for a listed entry is kind 7, open only in the special periods
				if (entry.kind == 7 && !entry.isAvailable(now)) {
					FormManager.getInstance().showSub(message(Language.translate("今は挑戦できません。")));
					return;
				}
				// played once: won or lost, the entry is gone
				GameForm.hallEntries.removeElement(entry);
				GameForm.hallChallenge = entry;
				startMaking(2, entry.getLevel(), entry.getMode(), entry.getRank());
			}
		};
		return form;
	}

	/** A prize draw with a premium ticket. */
	private static SubForm prizeDraw() {
		final SubForm form = confirm(Language.translate("ﾌﾟﾚﾐｱﾁｹｯﾄを1枚使ってｶﾞﾁｬを引きますか？"), "はい\tいいえ");
		form.onClose = new Runnable() {
			public void run() {
				if (form.result != 0) {
					return;
				}
				AppData appData = AppData.getInstance();
				if (appData.getPremiumTickets() < 1) {
					FormManager.getInstance().showSub(message(Language.translate("ﾌﾟﾚﾐｱﾁｹｯﾄを持っていません。")));
					return;
				}
				appData.subPremiumTickets(1);
				int stars = AppData.random(10) == 0 ? 2 : AppData.random(3) == 0 ? 1 : 0;
				int id = GatyaItem.pickReward(AppData.random(10), stars, 0);
				new GatyaItem(id).use(0);
				FormManager.getInstance().showSub(message(GatyaItem.describe(id) + Language.translate("が当たりました!!")));
			}
		};
		return form;
	}

	/** Volumes, money display and pad layout. */
	private static SubForm options() {
		final AppData appData = AppData.getInstance();
		final SubForm form = new SubForm(MODE_LIST);
		form.title = Language.translate("ｵﾌﾟｼｮﾝ");
		form.rows = new String[] {
			Language.translate("BGM音量") + " " + appData.settings.values[2],
			Language.translate("SE音量") + " " + appData.settings.values[3],
			Language.translate("お金の表示") + " " + (appData.settings.values[9] == 1 ? "$" : "円"),
		};
		form.onClose = new Runnable() {
			public void run() {
				if (form.result < 0) {
					return;
				}
				FormBase base = FormManager.getInstance().getCurrentForm();
				switch (form.result) {
				case 0:
					base.setSetting(524288, (appData.settings.values[2] + 1) % 6);
					break;
				case 1:
					base.setSetting(589824, (appData.settings.values[3] + 1) % 6);
					break;
				default:
					base.setSetting(655360, 1 - appData.settings.values[9]);
					break;
				}
				appData.save();
				FormManager.getInstance().showSub(options());
			}
		};
		return form;
	}

	// ------------------------------------------------------------------ the form

	@Override
	public boolean update() throws Exception {
		super.update();
		current = this;
		opened = true;
		cursor = 0;
		subState = 0;
		showMessage(AppData.softKeys[leftLabel], AppData.softKeys[rows.length > 0 || mode != MODE_MESSAGE ? rightLabel : 0]);
		return true;
	}

	@Override
	public boolean processInput() throws Exception {
		super.processInput();
		int count = rows.length;
		if (count > 0) {
			if (canvas.isRepeated(Canvas.KEY_UP)) {
				cursor = (cursor - 1 + count) % count;
			}
			if (canvas.isRepeated(Canvas.KEY_DOWN)) {
				cursor = (cursor + 1) % count;
			}
		}
		if (canvas.isKeyPressed(Canvas.KEY_SELECT)) {
			if (subState < pages.length - 1) {
				subState++;
				return true;
			}
			return choose(count > 0 ? cursor : 0);
		}
		if (AppData.isPressed(rightLabel)) {
			return choose(mode == MODE_CHOICE ? rows.length - 1 : -1);
		}
		if (AppData.isPressed(leftLabel)) {
			return choose(-1);
		}
		return true;
	}

	/** Closes with the row or button chosen, runs its action and the popup's own close step. */
	private boolean choose(int index) {
		result = index;
		selected = index;
		close();
		if (actions != null && index >= 0 && index < actions.length && actions[index] != null) {
			actions[index].run();
		}
		if (onClose != null) {
			SubForm self = current;
			current = this;
			onClose.run();
			current = self;
		}
		return true;
	}

	@Override
	public boolean isReady() {
		super.isReady();
		opened = false;
		return true;
	}

	/** Back on the back menu closes it and asks whether to end the game. */
	@Override
	public boolean onBack() {
		if (mode == MODE_BACK_MENU) {
			close();
			return false;
		}
		return choose(mode == MODE_CHOICE ? rows.length - 1 : -1);
	}

	@Override
	public int getSetting(int key, int value) {
		return (key & 0xFFFF0000) == 0x20000 ? cursor : super.getSetting(key, value);
	}

	@Override
	public void setSetting(int key, int value) {
		if ((key & 0xFFFF0000) == 0x20000) {
			cursor = Math.max(0, Math.min(rows.length - 1, value));
		} else {
			super.setSetting(key, value);
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		int oy = (gameView.getHeight() - 240) / 2;
		g.setOrigin(0, oy);
		String text = pages.length > 0 ? pages[Math.min(subState, pages.length - 1)] : "";
		TextLayout layout = new TextLayout();
		layout.setSize(200, 200);
		layout.begin();
		layout.setColor(AppData.textColor);
		layout.setFontSize(10);
		layout.setText((title.length() > 0 ? title + "<br>" : "") + text);
		layout.end();
		// A list longer than the frame shows the rows around the cursor.
		int visible = Math.min(rows.length, Math.max(1, (200 - layout.getHeight()) / 16));
		int first = Math.max(0, Math.min(cursor - visible / 2, rows.length - visible));
		int height = layout.getHeight() + visible * 16 + 16;
		int top = 120 - height / 2;
		AppData.drawFrame(g, 12, top, 228, top + height);
		layout.draw(g, 20, top + 6);
		int y = top + 10 + layout.getHeight();
		for (int i = first; i < first + visible; i++) {
			if (i == cursor) {
				g.setColor(AppData.highlightColor);
				g.fillRect(16, y - 1, 208, 15);
			}
			g.setColor(AppData.textColor);
			g.drawString(rows[i], 24, y);
			GameView.addTouchArea(g, 3, 16, y - 1, 208, 15, 0x20000 | i, TouchOption.create());
			y += 16;
		}
		if (rows.length == 0) {
			GameView.addArea(g, 5, 12, top, 216, height);
		}
		g.setOrigin(0, 0);
	}

	@Override
	public String toString() {
		return "SubForm:" + mode + ":" + (pages.length > 0 ? pages[Math.min(subState, pages.length - 1)] : title);
	}

	// ------------------------------------------------------------------ peddling setup

	/** Where the trip goes, 0 to 10. */
	public static int place;
	/** The levels of the places visited, by place. */
	public static int[] levels = new int[11];
	/** The staff who go, as indexes into the hired staff (1-based, -1 none). */
	public static int[] members = {-1, -1, -1};
	/** The equipment taken, by slot (-1 none). */
	public static int[] itemSlots = {-1, -1, -1, -1};
	/** The team's spirit on the trip. */
	public static int motivation;
	/** Extra served per customer on the trip. */
	public static int serveBonus;
	private static int sideTime;

	/** The sum of one effect value over the equipment taken. */
	private static int effectSum(int index) {
		int sum = 0;
		for (int slot : itemSlots) {
			if (slot >= 0) {
				sum += MoveItem.loadEffect(slot, 1 + GameForm.equipmentCounts[slot])[index];
			}
		}
		return sum;
	}

	public static double salesUpRate() {
		return Math.max(0, effectSum(0)) / 100.0;
	}

	public static double salesDownRate() {
		return Math.max(0, -effectSum(0)) / 100.0;
	}

	public static double customerUpRate() {
		return Math.max(0, effectSum(1)) / 100.0;
	}

	public static double customerDownRate() {
		return Math.max(0, -effectSum(1)) / 100.0;
	}

	public static double salesCountUpRate() {
		return Math.max(0, effectSum(2)) / 100.0;
	}

	public static double salesCountDownRate() {
		return Math.max(0, -effectSum(2)) / 100.0;
	}

	public static int sideTimeBonus() {
		return effectSum(3) + sideTime;
	}

	public static void addSideTime(int minutes) {
		sideTime += minutes;
	}

	public static int baseEnergy() {
		return 100 + effectSum(4);
	}

	public static int customerBonus() {
		return effectSum(5);
	}

	public static int salesBonus() {
		return effectSum(6);
	}

	public static int salesCountBonus() {
		return effectSum(7);
	}

	/** What the staff on the trip add, by their stats. */
	public static int customerItemBonus() {
		return memberStat() / 100;
	}

	public static int salesCountItemBonus() {
		return memberStat() / 200;
	}

	private static int memberStat() {
		int sum = 0;
		for (int m : members) {
			if (m > 0 && m <= GameForm.humans.size()) {
				Human h = GameForm.humans.elementAt(m - 1);
				sum += h.intelligence + h.stamina + h.motivation;
			}
		}
		return sum;
	}

	/** The energy the equipment costs. */
	public static int energyCost() {
		return -effectSum(9);
	}
}
