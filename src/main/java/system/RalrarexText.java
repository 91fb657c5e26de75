/*
 * Translates user-facing strings by exact lookup in a static table of source and English pairs.
 * translate first asks Language.translate for a localized string and uses it if one comes back.
 * Otherwise, on a non-Japanese device, it searches the table after normalizing newlines. The first
 * time the table is searched, it is rewritten in place so that its newlines become "<br>"; the
 * newlineConverted flag records this. The two parameterized helpers translate a template first and
 * then pass it with a value to StringUtil.replaceParam.
 */
package system;

import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

/**
 * All members are static, so the table, the conversion flag and the lookup are shared by every
 * caller in the process.
 */
public class RalrarexText {
	/**
	 * Each row holds the exact source text at index 0 and the replacement at index 1. Keys are
	 * matched whole and case-sensitively, so a key that differs by a trailing space, such as the
	 * nickname and friend ID variants, is a separate entry. Placeholders such as <0> stay in both
	 * columns, so templates are looked up before any value is filled in.
	 */
	private static String[][] translations = {
			{"画面が広くなって<br>さらに<co=60,100,200>横回転</co>も<br>可能になりました!", "<po=c>The display area is now larger and can also be viewed in <co=3366ff>landscape mode</co>!"},
			{"無事に広告表示が解除されたようですね！", "You've successfully removed ads from the game!"},
			{"\u3055\u3089\u306b\u3001\u753b\u9762\u306e\u56de\u8ee2\u306b\u5bfe\u5fdc\u3057\u307e\u3057\u305f!!\uff92\uff86\uff6d\uff70\uff62\uff7c\uff7d\uff83\uff91\uff63-\uff62\u8a2d\u5b9a\u5909\u66f4\uff63\u304b\u3089\u6a2a\u56de\u8ee2\u306eON/OFF\u304c\u5207\u308a\u66ff\u3048\u3089\u308c\u307e\u3059\u3002", "You can also rotate the display if your device supports it! Toggle this on or off via \"System\" > \"Options.\""},
			{"画面も変わって新しい気分で<br>経営を進めていきましょう!", "Maybe the new display will offer fresh perspectives on the game! Enjoy!"},
			{"通信を許可し電波を確認して再起動してください。\n通信OFFの場合は一部の機能がご利用頂けない場合がございます。", "Please ensure connections are enabled, check your signal, and restart the app. Some features may be inaccessible with connections disabled."},
			{"メッセージ", "Message"},
			{"ﾒｯｾｰｼﾞ", "Message"},
			{"通信中", "Transmitting"},
			{"了解", "OK"},
			{"いらっしゃいませ", "Welcome!"},
			{"売り切れ", "Sold Out"},
			{"\uff8c\uff8c\uff8c\uff8c\u3002\u3069\u308c\u306b\u3057\u307e\u3059", "Heh heh. Which do you want?"},
			{"通信に失敗しました", "A communication error occurred."},
			{"アイテムの購入", "Buy Items"},
			{"利用規約を読む(必読)", "Read Terms of Use (Required)"},
			{"規約に同意してﾏｰｹｯﾄへ移動", "Accept terms and go to Google Play."},
			{"購入後ｹﾞｰﾑを再開するとｹﾞｯﾄ", "Restart after purchase to claim items."},
			{"買いに行く", "Proceed"},
			{"規約に同意して買いに行く", "Accept terms and proceed"},
			{"報告", "Alert"},
			{"アイテムが無事に\n届きました", "Your purchase is here!"},
			{"どちらに入店しますか", "Select a Shop"},
			{"パンプキン商会", "Pumpkin Products"},
			{"チケットショップ", "Ticket Shop"},
			{"おっと…<br>本部との<co=60,100,200>通信に失敗</co>してしまいました。", "Oh, dear... We <co=60,100,200>can't seem to contact</co> corporate HQ."},
			{"電波や通信の状態を確認して<br>もう一回お店に来ると…", "Come back to the shop after checking your signal and communications status."},
			{"本来のステキな商品が陳列されますよ。", "Our usual impressive selection of products should be available to you then."},
			{"というわけで…<br>またお待ちしています。", "We'll be waiting!"},
			{"ここは、世界的に見て超レアな<br>｢チケット｣を売るお店ですよ。", "Here we sell tickets--premium items not easily found anywhere else in the world."},
			{"なかなかの金額だからよく考えて買っていってくださいね。", "They're a bit pricey, so think carefully before buying, okay?"},
			{"フフフ。", "Heh heh."},
			{"フフフ<br>いらっしゃい。", "Welcome!"},
			{"あー、残念ながら<br>そちらは<co=60,100,200>売り切れ</co>です。<br>他の商品もご覧下さいませ。", "Ah, unfortunately we're <co=60,100,200>sold out</co> of that, but please have a look at our other offerings."},
			{"チケットが最大の<0>枚を超えてしまいます。", "You can't exceed <0> tickets."},
			{"おや、お目が高いですね。", "Ah, an excellent choice."},
			{"こちらは<co=60,100,200>現実のお金で購入する</co>ステキな商品です。", "This wonderful item can only be purchased with <co=60,100,200>actual, real-life money</co>."},
			{"ちびっこは、<co=60,100,200>保護者の方</co>に確認してから購入するようにして下さいね。フフフ。", "Children must check with a <co=60,100,200>parent or guardian</co> before making purchases."},
			{"これからいつでもお店はありますからいつでも来て下さいね。", "This shop will be open at all times now, so stop by anytime."},
			{"フフフ<br>また来てくださいね。", "Come again!"},
			{"<0>さん", "<0>"},
			{"ﾌﾟﾚｲ <0>時間<1>分", "Play time: <0> hr <1> min"},
			{"ﾌﾟﾚｲ <0>時間", "Play time: <0> hr"},
			{"申請してみる", "Friend Request"},
			{"全国に散らばるユーザーを<br>フレンドとして最大<0>人まで<br>登録できます。<br>フレンドの合計ﾌﾟﾚｲ時間に<br>よって起動時にボーナスが<br>入ります。IDを聞いて友達<br>に申請してみましょう。", "You can register up to five<br>friends. You'll earn bonuses<br>at game startup based on their<br>total play time. Ask friends for<br>their IDs to add them."},
			{"ﾆｯｸﾈｰﾑ", "Nickname"},
			{"ﾆｯｸﾈｰﾑ ", "nickname"},
			{"ﾆｯｸﾈｰﾑを入力してください", "Enter a nickname."},
			{"空白以外で入力してください", "Nickname cannot include spaces."},
			{"利用できない文字があります", "Contains one or more unusable characters."},
			{"フレンドのID", "Friend's ID"},
			{"フレンドのID ", "friend's ID"},
			{"フレンドIDを入力してください", "Enter your friend's ID."},
			{"おめでとうございます!<br>新しい<co=60,100,200>フレンド</co>が登録されボーナスが入りました!", "Congratulations! You get a bonus for registering a new <co=60,100,200>friend</co>!"},
			{"一緒にプレイしていれば今後もボーナスが入っていきますよ!", "If you both continue playing, you'll earn more bonuses in the future!"},
			{"ちなみに<co=255,0,0>アプリは削除しないで</co>下さいね。削除するとフレンドが全部消えて戻せなくなってしまいます。", "By the way, <co=255,0,0>don't delete this app</co> or all of your friend data will be lost for good."},
			{"ゲームの前に", "Getting Started"},
			{"あなたのﾆｯｸﾈｰﾑを入力してね", "Please enter your nickname."},
			{"ここをタッチ", "Tap here"},
			{"※あとで変更できるよ※", "It can be changed later."},
			{"最新版があります<br>アプリを再起動して下さい", "There is a new version available.<br>Please restart the app."},
			{"OK", "OK"},
			{"規約に同意して遊ぶ", "Agree to Terms and Proceed"},
			{"新しいﾆｯｸﾈｰﾑを入力してね", "Enter a new nickname."},
			{"<0>  <1>時間 <2>分", "<0>  <1> hr <2> min"},
			{"前回起動時", "Last Played"},
			{"累計", "Total:"},
			{"<0>時間<1>分", "<0> hr <1> min"},
			{"から申請があります。", "has sent a friend request."},
			{"他<0>件", "<0> other(s)"},
			{"フレンドを探す", "Find a friend"},
			{"\uff8c\uff9a\uff9d\uff84\uff9e\u8aac\u660e", "Help"},
			{"ID\u3092\u6559\u3048\u308b", "Share ID"},
			{"\u3042\u306a\u305f\u306eID\u306f\u3053\u3061\u3089(\uff80\uff6f\uff81\u3057\u3066\u306d)", "Your ID (tap to share)"},
			{"検索はこちら", "Search here"},
			{"ここに入力", "Enter here"},
			{"検索", "Search"},
			{"確認", "Message"},
			{"承認まで時間がかかります", "Approval may take time."},
			{"申請する", "Request"},
			{"やめる", "Cancel"},
			{"に申請しました。", "Friend request sent to"},
			{"許可されるまでお待ちください", "Please wait for approval."},
			{"友達に知らせよう", "Message"},
			{"閉じる", "Close"},
			{"反映まで時間がかかります", "Updates may take time."},
			{"承認する", "Approve"},
			{"拒否する", "Decline"},
			{"フレンドの承認", "Friend Added"},
			{"\u30d5\u30ec\u30f3\u30c9\u5897\u52a0", "New Friend"},
			{"<co=0070FF><0>さん</co><br>を承認しました。", "<co=0070FF><0></co><br>added."},
			{"ｹﾞｰﾑを進めるとﾎﾞｰﾅｽがあるかも", "You may receive bonuses."},
			{"※相手には通知されません※", "The player will not be notified."},
			{"削除する", "Delete"},
			{"もどる", "Back"},
			{"<0>さん\nを削除しますか?", "Delete<br><0>?"},
			{"フレンドについて", "About Friends"},
			{"\uff8c\uff9a\uff9d\uff84\uff9e\uff8e\uff9e\uff70\uff85\uff7d(<0>\u5206\u6bce)", "Friend Bonus (every <0> min)"},
			{"\uff8c\uff9a\uff9d\uff84\uff9e\u304b\u3089 <co=254,233,1><0></co>\u6642\u9593<co=254,233,1><1></co>\u5206 \u53d6\u5f97", "You got a friend bonus of <co=254,233,1><0></co> hr <co=254,233,1><1></co> min."},
			{"(最大)", "(Max)"},
			{"受け取る", "Claim"},
			{"また次回", "Next Time"},
			{"\uff8c\uff9a\uff9d\uff84\uff9e\uff8e\uff9e\uff70\uff85\uff7dGET", "Friend Bonus"},
			{"<co=0070FF>チケット<0>枚</co><br>入手できました。", "You got<br><co=0070FF><0> tickets</co>."},
			{"\uff8c\uff9a\uff9d\uff84\uff9e\uff8e\uff9e\uff70\uff85\uff7d", "Friend Bonus"},
			{"フレンドが<co=254,233,1><0>人</co>増えました!", "New friends: <co=254,233,1><0></co>"},
			{"<co=0,128,255><0></co>さんが<br>ﾌﾚﾝﾄﾞになりました!", "You've added<br><co=0,128,255><0></co>!"},
			{"通信できませんでした。|設定を確認し時間を|おいて挑戦して下さい。&ﾌﾚﾝﾄﾞは<friend_max>人まで登録できます", "Transmission failed. Check your settings and try again later."},
			{"購入したﾁｹｯﾄは有効期限6カ月です", "Bought tickets are valid for 6 months."},
			{"ﾁｹｯﾄ <0>枚ｾｯﾄ", "<0>-Ticket Set"},
			{"ﾁｹｯﾄの購入履歴はありません", "No History"},
			{"購入日", "Purchase Date"},
			{"有効期間です", "The period of validity."},
			{"有効期間 <0>日", "Period of validity: <0> days"},
			{"有効期間 <0>:<1>:<2>", "Period of validity: <0>:<1>:<2>"},
			{"使用済み", "Used"},
			{"残り <0>枚", "<0> left"},
			{"<0>年<1>月<2>週", "Yr <0> Mn <1> Wk <2>"},
			{"サポート専用\nｼｮｯﾌﾟｺｰﾄﾞを入力して下さい", "Please enter your inquiry code."},
			{"ｼｮｯﾌﾟｺｰﾄﾞ", "shop code"},
			{"セーブデータを受信する", "receive save data"},
			{"サポート専用\nお問合せｺｰﾄﾞを入力して下さい", "Please enter your inquiry code."},
			{"お問合せｺｰﾄﾞ", "Code"},
			{"オススメアプリ情報", "Recommended Apps"},
			{"タイトル画面へ", "Go to Title Screen"},
			{"お友達にこのアプリを紹介", "Invite your friends!"},
			{"0Pは登録できません。", "You can't register 0 points."},
			{"<0>は登録できません。", "You can't register <0>."},
			{"\uff71\uff8c\uff9f\uff98\u306e\uff8a\uff9e\uff70\uff7c\uff9e\uff6e\uff9d\uff71\uff6f\uff8c\uff9f\u3092\u884c\u3044\u307e\u3059", "App will be updated to\nnew version."}

	};

	/**
	 * Set once the table's "\n" sequences have been turned into "<br>". This keeps the in-place
	 * rewrite from running on every call; the table is never restored afterwards.
	 */
	private static boolean newlineConverted = false;

	/**
	 * Returns the localized string, the table's replacement, or the input unchanged. On a Japanese
	 * device with no localization, the table is never read or converted.
	 */
	public static String translate(String str) {
		// Compared by reference below: any result that is not the same object as str counts as a
		// supplied localization, even if it is equal text.
		String translated = Language.translate(str);
		if (translated != str) {
			// A localized string was supplied.
			str = translated;
		}
		else if (!Language.isJapanese()) {
			// Search table.
			if (!newlineConverted) {
				// Preprocess the translation data for matching newlines.
				for (int i = 0; i < translations.length; i++) {
					// Both columns are rewritten, so an English value that had "\n" would also
					// come back with "<br>". Rows already written with "<br>" are unchanged.
					for (int j = 0; j < translations[i].length; j++) {
						// The conversion mutates the shared static arrays, so later lookups and
						// any other code reading translations see the converted text.
						translations[i][j] = StringUtil.replace(translations[i][j], "\n", "<br>");
					}
				}
				// Set only after every row is converted. An exception inside the loops would leave
				// the flag false, and the next call would convert again; rows already converted
				// are not changed by a second pass.
				newlineConverted = true;
			}

			// Process input data for matching newlines.
			String converted = StringUtil.replace(str, "\n", "<br>");
			// Search.
			for (int i = 0; i < translations.length; i++) {
				// Linear scan over every row, where the first exact match wins. With two rows
				// sharing a key, the later one is never returned. A row with fewer than two
				// entries is skipped rather than indexed past its end. For example, input "A\nB"
				// becomes "A<br>B" and matches a row whose key was converted from "A\nB".
				if (1 < translations[i].length &&
						translations[i][0].equals(converted)) {
					// The returned value is the table's converted text, so it uses "<br>", not
					// "\n", for line breaks.
					return translations[i][1];	// Match found!
				}
			}

			// No match found; return original string.
			return str;
		}

		// Reached when a localization was found, or when the device is Japanese and none was
		// found. In both cases no newline conversion is applied.
		return str;
	}

	/**
	 * Translation must come first because the table keys contain the placeholder marker, not the
	 * filled number. Filling it in first would make the lookup miss. value becomes its decimal
	 * text through String.valueOf, so -5 is passed as "-5" and 0 as "0".
	 */
	public static String translateWithInt(String str, int value) {
		str = translate(str);
		// Receives the translated template, or the original one if no entry matched, so an
		// unmatched template still gets its value.
		return StringUtil.replaceParam(str, String.valueOf(value));
	}

	/**
	 * Same order as translateWithInt: look up the template with its marker intact, then hand the
	 * result and value to StringUtil.replaceParam.
	 */
	public static String translateWithString(String str, String value) {
		str = translate(str);
		// value is passed through as given, without translation or newline conversion.
		return StringUtil.replaceParam(str, value);
	}
}
