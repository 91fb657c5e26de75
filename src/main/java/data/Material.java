/*
 * Builds each material from one pipe-separated master row, parsing its numbers and deriving
 * secondary values such as points, aroma and volume. It writes and reads only the player's part
 * (kind, stock, level, lock, tint), then rebuilds everything else from the master row on load.
 * getMaster and refresh tie each instance to its entry in GameForm.materials. The static
 * collapsing flag switches every instance's per-frame update from settling onto drawY to drifting
 * away. Landing clears MakingForm.fetchedA.
 */
package data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import form.GameForm;
import form.MakingForm;

import main.AppData;

import ralrarex.android.ui.Graphics;
import ralrarex.android.util.StreamUtil;

/**
 * One material of a sweets: its master data, looked up by id (which is also its kind), the
 * player's stock and level of it, and its place and fall while it sits on a stack.
 *
 * Types: 0 plate, 1 topping, 2 cream or sauce (spread over what is below), 3 base, 4 dough layer.
 * Layers decide the drawing pass: 0 and 3 in front, 1 the body, 2 behind.
 */
public class Material {
	/**
	 * Master rows by id: name, name as a prefix, name as a suffix, type, shape, layer, height,
	 * price, category, the taste stats (sweetness, sour, bitter, salty, spicy, fruity, floral,
	 * milky), the texture stats (balance, texture, elasticity, firmness, crispness, moisture),
	 * liquid, baking time, look value, taste value, excluded from the shop.
	 */
	private static final String[] MASTER = {
		"スポンジケーキ|スポンジ|ケーキ|3|0|1|30|200|1|3,1,2,2,3,1,2,1|3,2,2,3,1,4|0|50|3|5|0",
		"ショートケーキ|ショート|ケーキ|3|2|1|40|500|2|0,2,1,5,0,3,3,1|5,2,3,0,2,5|0|40|6|1|0",
		"ロールケーキ|ロール|ケーキ|3|0|1|34|330|1|2,0,1,2,2,1,1,0|4,1,1,2,1,5|0|60|1|4|0",
		"木のお皿|木のお皿|木のお皿|0|3|0|6|150|1|1,2,4,1,1,0,5,0|4,4,3,5,3,4|0|70|7|5|0",
		"ぶどう|ぶどう|ぶどう|1|0|3|7|130|1|1,5,4,0,0,4,0,3|4,4,1,1,2,1|0|80|8|8|0",
		"チーズケーキ|チーズ|ケーキ|3|2|1|36|360|2|4,5,2,5,2,4,2,1|5,0,4,2,3,1|0|50|5|8|0",
		"ガトーショコラ|ガトー|ショコラ|3|2|1|26|430|2|5,3,4,0,2,2,1,1|2,0,3,3,2,3|0|60|7|5|0",
		"スポンジ|スポンジ|スポンジ|4|0|1|13|220|1|4,0,1,5,5,4,3,1|1,0,5,2,3,3|0|30|3|9|0",
		"パイ生地|パイ生地|パイ生地|4|0|1|10|160|1|2,5,4,3,2,2,3,4|3,1,3,2,4,4|0|20|9|9|0",
		"いちご|いちご|いちご|1|0|0|8|120|1|3,3,4,1,3,2,1,3|2,1,0,4,2,2|0|60|6|8|0",
		"いちごクリーム|いちごクリーム|いちごクリーム|2|0|2|7|120|1|5,5,4,1,0,0,5,0|3,3,2,3,5,4|0|70|9|6|0",
		"ミルクソース|ミルクソース|ミルクソース|2|0|2|4|110|1|2,1,1,5,0,3,0,1|0,2,2,1,2,0|0|70|6|8|0",
		"花柄のお皿|花柄のお皿|花柄のお皿|0|3|0|6|90|1|2,2,3,0,3,4,4,5|4,0,1,0,2,4|0|70|4|8|0",
		"銀のお皿|銀のお皿|銀のお皿|0|3|0|6|180|1|4,0,5,0,0,4,4,1|3,1,3,3,0,1|0|30|7|5|0",
		"粉砂糖|粉砂糖|粉砂糖|1|0|3|14|130|3|1,4,0,4,5,0,3,0|4,1,2,2,2,1|0|40|9|6|0",
		"クッキー生地|クッキー生地|クッキー生地|4|0|1|13|170|1|2,0,4,4,2,3,0,0|2,5,3,5,3,4|0|60|4|3|0",
		"バナナ|バナナ|バナナ|1|0|0|6|150|1|3,1,0,2,0,1,0,4|5,3,3,2,5,3|0|80|1|2|0",
		"カスタード|カスタード|カスタード|2|0|2|9|190|1|1,3,0,3,2,1,3,2|5,5,3,3,3,3|1|60|3|2|0",
		"ビスケット|ビスケット|ビスケット|4|0|1|12|310|1|4,2,4,2,0,0,5,2|4,0,0,2,3,2|0|70|7|4|0",
		"カステラ生地|カステラ生地|カステラ生地|4|0|1|9|310|1|3,5,0,2,0,0,2,5|4,1,0,0,4,3|0|20|7|6|0",
		"シフォン|シフォン|シフォン|4|0|1|14|350|1|1,1,0,3,1,1,3,3|4,4,3,3,5,4|0|20|6|5|0",
		"タルト|タルト|タルト|3|0|1|39|460|1|0,1,1,2,5,3,3,1|3,4,0,3,0,0|0|30|2|4|0",
		"スポンジ|スポンジ|スポンジ|4|0|1|8|310|1|3,3,3,0,5,5,3,1|1,4,4,2,0,2|0|20|8|7|0",
		"パイ生地|パイ生地|パイ生地|4|0|1|14|280|1|1,5,3,2,0,0,1,5|3,1,3,1,2,5|0|50|3|4|0",
		"メープル|メープル|メープル|2|0|2|8|180|1|5,2,3,5,4,5,1,3|2,4,5,3,0,2|0|80|2|8|0",
		"クッキー生地|クッキー生地|クッキー生地|4|0|1|12|190|1|1,0,3,4,1,1,2,4|5,5,2,2,4,2|0|60|4|6|0",
		"ビスケット|ビスケット|ビスケット|4|0|1|12|200|1|0,2,5,3,3,4,4,3|3,5,4,0,0,4|0|70|7|6|0",
		"カステラ生地|カステラ生地|カステラ生地|4|0|1|11|330|1|4,2,2,5,3,5,4,5|0,3,5,5,1,1|0|80|1|6|0",
		"シフォン|シフォン|シフォン|4|0|1|10|330|1|2,5,1,0,1,5,5,2|3,5,2,3,0,0|0|30|9|4|0",
		"シュークリーム|シュー|クリーム|3|2|1|32|470|2|1,3,1,2,0,1,0,2|2,3,0,1,5,5|0|50|7|4|0",
		"マフィン|マフィン|マフィン|3|0|1|30|440|1|5,5,5,3,1,0,2,0|1,5,3,4,0,4|0|60|4|5|0",
		"マシュマロ|マシュマロ|マシュマロ|1|0|1|12|310|3|0,0,3,0,4,1,5,4|0,5,5,2,0,5|0|30|7|2|0",
		"グミ|グミ|グミ|1|0|1|9|240|1|4,1,4,5,1,3,0,0|2,4,0,2,2,3|0|40|6|7|0",
		"キャンディ|キャンディ|キャンディ|1|0|3|13|250|3|0,2,1,1,0,2,4,4|0,5,1,5,0,1|0|20|4|6|0",
		"ワッフル|ワッフル|ワッフル|3|0|1|32|410|1|1,0,4,4,3,2,3,2|5,4,1,3,4,1|0|70|5|4|0",
		"パンケーキ|パン|ケーキ|3|1|1|37|490|1|0,2,0,4,4,5,0,5|2,0,3,2,0,4|0|70|3|4|0",
		"カラメル|カラメル|カラメル|2|0|2|5|220|1|4,2,0,4,1,5,5,3|2,0,0,2,1,0|0|20|8|5|0",
		"生クリーム|生クリーム|生クリーム|2|0|1|9|110|1|3,2,4,4,3,3,4,5|2,3,5,5,5,2|0|40|7|5|0",
		"もも|もも|もも|1|0|3|7|280|1|2,1,4,4,3,5,4,4|4,4,5,3,1,0|0|70|8|8|0",
		"プリン|プリン|プリン|3|1|1|35|400|1|3,4,0,3,0,3,3,4|2,5,1,1,5,1|0|30|7|9|0",
		"ゼリー|ゼリー|ゼリー|3|1|1|39|420|1|5,5,5,5,5,3,4,4|0,4,5,2,1,4|0|20|6|5|0",
		"クレープ|クレープ|クレープ|3|1|1|40|300|1|3,4,1,3,4,5,5,5|1,3,1,0,2,4|0|80|2|8|0",
		"ドーナツ|ドーナツ|ドーナツ|3|1|1|40|370|1|3,0,1,4,2,0,3,1|1,5,3,5,3,2|0|60|1|7|0",
		"パイ|パイ|パイ|3|2|1|32|500|2|0,5,1,0,0,0,4,5|2,4,2,5,0,4|0|60|7|8|0",
		"スコーン|スコーン|スコーン|3|0|1|37|500|1|3,0,4,1,0,3,2,3|2,4,5,0,1,5|0|40|1|4|0",
		"マカロン|マカロン|マカロン|3|2|1|29|380|2|2,0,1,3,4,4,5,2|1,1,0,4,5,5|0|20|4|8|0",
		"ブラウニー|ブラウニー|ブラウニー|3|0|1|29|430|1|2,0,1,4,2,2,2,0|0,1,0,2,4,2|0|20|9|3|0",
		"モンブラン|モンブラン|モンブラン|3|2|1|35|400|2|1,1,2,5,3,2,2,1|1,3,5,5,3,5|0|20|1|7|0",
		"ムース|ムース|ムース|3|2|1|38|370|2|4,2,1,1,1,3,4,2|5,2,0,4,1,3|0|30|7|9|0",
		"カステラ|カステラ|カステラ|3|2|1|39|310|2|4,0,5,2,0,4,2,5|4,3,3,3,2,0|0|40|2|9|0",
		"バウムクーヘン|バウム|クーヘン|3|0|1|27|400|1|2,2,1,4,1,1,0,4|3,2,1,2,4,1|0|60|6|5|0",
		"エクレア|エクレア|エクレア|3|0|1|36|380|1|3,3,1,0,5,4,2,2|4,5,1,0,5,0|0|60|1|9|0",
		"フィナンシェ|フィナン|シェ|3|1|1|40|400|1|5,4,4,1,2,0,1,0|0,0,0,2,4,4|0|30|8|9|0",
		"ウエハース|ウエハース|ウエハース|1|1|0|13|150|3|4,2,1,0,0,1,3,2|0,5,1,2,1,1|0|80|6|2|0",
		"メロン|メロン|メロン|1|1|1|6|170|1|3,5,5,5,3,3,2,3|5,5,0,2,2,2|0|30|2|9|0",
		"チョコプレート|チョコプレート|チョコプレート|1|2|3|6|240|1|3,1,3,3,5,1,1,4|0,4,5,0,1,3|0|80|5|6|0",
		"みかん|みかん|みかん|1|0|3|9|130|1|1,5,2,4,3,0,1,2|5,5,3,3,2,2|0|60|5|8|0",
		"ラズベリーソース|ラズベリーソース|ラズベリーソース|2|0|2|10|100|1|3,2,1,1,3,1,5,4|0,2,0,2,5,2|0|30|7|5|0",
		"チョコソース|チョコソース|チョコソース|2|0|1|6|150|1|5,2,4,1,5,1,2,1|2,5,4,3,5,2|0|70|7|2|0",
		"りんご|りんご|りんご|1|0|1|9|260|1|4,1,0,3,0,1,5,3|1,2,5,5,5,3|0|20|8|5|0",
		"ホワイトチョコ|ホワイトチョコ|ホワイトチョコ|2|0|2|9|290|1|2,3,0,2,3,3,4,0|1,5,4,1,3,1|0|60|2|5|0",
		"ミントチョコ|ミントチョコ|ミントチョコ|2|0|2|4|150|1|2,2,2,2,5,2,5,3|4,5,3,1,4,2|0|30|2|3|0",
		"チョコ|チョコ|チョコ|2|0|1|7|160|1|5,3,0,5,5,3,5,2|4,1,1,2,5,4|0|70|4|5|0",
		"抹茶チョコ|抹茶チョコ|抹茶チョコ|2|0|2|7|140|1|0,5,5,4,0,0,0,3|3,4,2,4,1,5|0|70|6|5|0",
		"ミント|ミント|ミント|1|2|3|10|180|1|4,2,2,4,5,5,5,4|4,0,2,4,0,2|0|20|4|8|0",
		"花びら|花びら|花びら|1|2|3|13|150|3|2,1,1,1,4,0,1,2|5,2,2,1,4,1|0|50|7|7|0",
		"チョコクリーム|チョコクリーム|チョコクリーム|2|0|2|9|230|1|1,5,0,3,2,3,2,0|0,3,0,4,2,0|0|70|7|1|0",
		"カスタード|カスタード|カスタード|2|0|2|9|220|1|4,5,4,1,1,2,5,4|5,2,0,1,1,1|0|60|2|7|0",
		"オレンジソース|オレンジソース|オレンジソース|2|0|2|5|110|1|5,3,3,3,5,5,0,1|5,0,0,2,2,1|0|20|2|1|0",
		"アラザン|アラザン|アラザン|1|2|3|10|260|1|4,5,2,5,3,3,3,5|2,1,2,5,1,2|0|50|7|1|0",
		"アーモンド|アーモンド|アーモンド|1|1|0|11|160|1|4,1,1,1,4,4,1,5|0,1,1,4,4,4|0|50|3|8|0",
		"金箔|金箔|金箔|1|0|1|12|280|3|3,1,5,0,0,0,1,0|0,4,4,2,2,3|0|40|3|6|0",
		"ヘーゼル|ヘーゼル|ヘーゼル|1|1|3|6|140|1|4,5,0,0,0,3,2,0|4,4,1,0,5,1|0|70|3|1|0",
		"抹茶クリーム|抹茶クリーム|抹茶クリーム|2|0|2|9|250|1|2,3,0,0,2,4,3,4|5,2,3,3,3,4|0|50|9|9|0",
		"キウイ|キウイ|キウイ|1|2|1|9|190|1|5,0,5,5,0,2,0,5|0,3,0,3,0,3|0|60|9|6|0",
		"ピスタチオ|ピスタチオ|ピスタチオ|1|1|3|10|230|1|1,5,0,0,0,3,5,4|0,0,4,1,5,0|0|70|5|6|0",
		"金平糖|金平糖|金平糖|1|2|1|11|180|1|2,3,0,0,2,1,1,2|0,3,5,4,0,2|0|20|2|3|0",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|2|3|13|180|3|4,5,2,0,4,5,4,5|2,5,1,0,3,2|0|20|2|6|0",
		"くるみ|くるみ|くるみ|1|1|1|10|210|1|0,4,2,4,3,2,0,3|3,0,2,1,1,4|0|70|9|2|0",
		"チョコクリーム|チョコクリーム|チョコクリーム|2|0|2|5|300|1|2,3,4,5,5,0,1,4|0,2,0,3,5,5|1|40|3|3|0",
		"アイシング|アイシング|アイシング|1|2|0|10|270|1|1,2,1,3,0,1,4,5|1,3,3,3,5,4|0|60|8|7|0",
		"キャラメルソース|キャラメルソース|キャラメルソース|2|0|1|7|210|1|3,1,5,1,3,3,3,5|4,4,4,5,5,5|0|40|2|3|0",
		"生クリーム|生クリーム|生クリーム|2|0|2|8|130|1|1,2,1,0,0,3,1,0|3,3,5,4,3,2|0|20|5|1|0",
		"ミント|ミント|ミント|1|0|0|7|210|1|1,2,2,2,4,4,5,1|2,3,4,0,0,5|0|80|3|9|0",
		"ブルーベリー|ブルーベリー|ブルーベリー|1|0|0|8|180|1|3,0,1,1,1,3,0,1|4,0,0,3,3,1|0|40|6|5|0",
		"花びら|花びら|花びら|1|1|1|7|290|1|4,3,3,1,5,3,4,3|3,2,0,3,4,1|0|80|5|7|0",
		"はちみつ|はちみつ|はちみつ|2|0|2|10|160|1|4,0,5,5,0,2,2,0|4,3,3,3,2,1|0|30|9|8|0",
		"ストロベリーチョコ|ストロベリーチョコ|ストロベリーチョコ|2|0|2|8|280|1|1,3,2,2,5,5,2,0|1,1,3,0,1,0|0|60|2|1|0",
		"ビターチョコ|ビターチョコ|ビターチョコ|2|0|2|5|170|1|5,1,2,2,5,1,3,0|5,5,5,5,4,3|0|80|8|4|0",
		"アイシング|アイシング|アイシング|1|0|1|12|310|3|2,1,1,3,1,2,1,5|1,5,0,5,3,5|0|70|9|2|0",
		"さくらんぼ|さくらんぼ|さくらんぼ|1|2|1|11|260|1|0,3,3,1,2,2,0,0|4,1,2,5,1,5|0|50|5|4|0",
		"粉砂糖|粉砂糖|粉砂糖|1|0|1|14|150|3|4,5,2,1,5,5,1,0|4,3,1,4,5,0|0|50|3|3|0",
		"ジャム|ジャム|ジャム|2|0|2|9|270|1|5,3,1,0,2,1,4,4|0,4,5,1,0,0|0|60|4|5|0",
		"抹茶クリーム|抹茶クリーム|抹茶クリーム|2|0|2|4|220|1|0,1,0,0,3,2,5,0|5,2,3,2,4,5|0|80|9|5|0",
		"いちごクリーム|いちごクリーム|いちごクリーム|2|0|2|9|180|1|1,3,4,0,3,1,3,4|2,1,2,0,2,2|0|20|6|7|0",
		"バタークリーム|バタークリーム|バタークリーム|2|0|1|7|130|1|3,4,3,4,5,1,5,2|1,0,3,5,2,5|0|20|7|1|0",
		"レモン|レモン|レモン|1|2|3|11|180|1|4,4,0,3,1,1,5,4|1,1,2,3,4,3|0|80|7|3|0",
		"ココナッツ|ココナッツ|ココナッツ|1|1|0|10|260|1|3,0,5,4,4,4,5,3|3,1,4,0,1,4|0|20|6|2|0",
		"バタークリーム|バタークリーム|バタークリーム|2|0|2|7|230|1|2,3,2,1,5,1,3,3|2,2,0,0,5,4|1|60|5|8|0",
		"スプリンクル|スプリンクル|スプリンクル|1|0|1|11|250|1|3,3,1,2,0,5,4,4|3,5,0,4,5,2|0|60|1|7|1",
		"スプリンクル|スプリンクル|スプリンクル|1|2|0|11|200|1|5,0,4,5,1,1,2,0|3,2,1,3,1,1|0|60|6|4|0",
		"マロン|マロン|マロン|1|2|0|11|150|1|5,2,5,0,1,4,5,1|2,4,0,2,4,3|0|20|7|8|0",
		"ホイップ|ホイップ|ホイップ|2|0|2|10|210|1|0,5,0,5,1,4,3,3|2,2,4,1,4,0|0|50|2|1|0",
		"ブルーベリーソース|ブルーベリーソース|ブルーベリーソース|2|0|1|7|100|1|1,0,2,3,4,4,2,2|5,4,1,5,4,3|0|40|2|2|0",
		"カラメル|カラメル|カラメル|2|0|2|8|230|1|4,5,2,0,4,4,1,2|4,5,2,3,0,0|0|30|6|6|0",
		"はちみつ|はちみつ|はちみつ|2|0|2|5|140|1|3,4,5,1,2,1,4,0|0,3,5,1,0,4|0|60|9|8|0",
		"ゼリービーンズ|ゼリービーンズ|ゼリービーンズ|1|1|0|12|200|3|2,3,1,1,4,3,5,4|3,2,4,2,1,4|0|70|6|3|0",
		"ホイップ|ホイップ|ホイップ|2|0|2|9|160|1|3,4,2,1,1,4,2,5|5,0,5,2,0,0|0|30|4|4|0",
		"ジャム|ジャム|ジャム|2|0|2|5|140|1|2,1,5,5,0,2,2,3|2,3,2,2,0,5|0|70|4|6|0",
		"ウエハース|ウエハース|ウエハース|1|2|3|8|320|1|3,5,1,1,2,2,2,0|0,4,3,5,3,3|0|50|5|4|0",
		"メープル|メープル|メープル|2|0|2|4|230|1|1,0,2,2,2,4,5,3|4,4,3,0,2,1|0|70|3|1|0",
		"ピーチソース|ピーチソース|ピーチソース|2|0|2|9|220|1|5,5,2,1,4,3,0,3|0,2,1,3,0,4|0|20|6|6|0",
		"メロンソース|メロンソース|メロンソース|2|0|2|7|260|1|4,3,2,5,0,1,3,0|4,1,3,2,1,0|0|50|3|1|0",
		"ミルクチョコ|ミルクチョコ|ミルクチョコ|2|0|2|10|150|1|4,1,5,1,4,0,4,0|4,4,2,3,4,5|0|70|9|2|0",
		"チョコプレート|チョコプレート|チョコプレート|1|1|1|6|180|1|0,0,1,5,1,4,2,3|5,2,3,0,1,0|0|60|3|8|1",
		"アラザン|アラザン|アラザン|1|2|3|13|260|3|2,0,5,4,2,3,0,3|5,4,0,2,2,3|0|60|2|1|1",
		"金箔|金箔|金箔|1|2|1|13|270|3|3,1,2,4,4,4,3,0|5,2,5,0,3,1|0|20|8|3|1",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|1|3|8|180|1|0,5,0,2,1,4,2,1|3,2,0,1,5,0|0|40|6|9|1",
		"ミント|ミント|ミント|1|2|1|10|310|1|5,2,5,3,0,2,0,1|1,0,5,5,4,1|0|80|2|9|1",
		"花びら|花びら|花びら|1|0|3|14|200|3|0,1,2,5,0,0,4,0|0,1,5,4,5,3|0|40|9|3|1",
		"アイシング|アイシング|アイシング|1|1|3|9|300|1|0,3,1,1,5,4,0,3|3,0,3,2,5,2|0|80|9|3|1",
		"粉砂糖|粉砂糖|粉砂糖|1|0|3|12|270|3|4,5,3,5,1,3,4,4|0,4,4,3,1,2|0|70|1|6|1",
		"スプリンクル|スプリンクル|スプリンクル|1|1|1|6|320|1|0,3,1,5,0,3,3,4|5,5,2,3,1,2|0|80|1|1|1",
		"ウエハース|ウエハース|ウエハース|1|2|1|7|140|1|4,3,1,3,1,5,0,1|4,1,0,3,4,1|0|80|7|8|1",
		"チョコプレート|チョコプレート|チョコプレート|1|1|0|7|150|1|3,5,1,3,2,5,3,5|5,1,5,2,4,4|0|30|8|8|1",
		"アラザン|アラザン|アラザン|1|1|0|6|250|1|3,3,2,1,3,0,4,4|2,2,2,3,1,1|0|30|3|3|1",
		"金箔|金箔|金箔|1|0|0|10|180|1|5,4,1,4,5,5,3,4|5,2,5,1,5,2|0|20|2|5|1",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|2|3|10|170|1|3,5,3,4,1,2,3,1|5,5,0,0,2,5|0|30|3|4|1",
		"ミント|ミント|ミント|1|0|0|11|260|1|2,4,0,2,3,0,1,4|3,5,0,4,3,3|0|30|8|9|1",
		"花びら|花びら|花びら|1|0|0|11|250|1|2,2,4,1,2,0,3,4|3,1,5,3,5,5|0|20|8|1|1",
		"アイシング|アイシング|アイシング|1|0|3|10|290|1|2,3,3,1,0,1,5,4|4,2,5,4,3,2|0|30|8|3|1",
		"粉砂糖|粉砂糖|粉砂糖|1|2|0|6|210|1|4,1,5,4,0,2,3,1|5,0,4,4,0,4|0|20|3|9|1",
		"スプリンクル|スプリンクル|スプリンクル|1|1|0|14|280|3|1,5,1,4,4,2,4,0|3,4,1,1,3,4|0|20|6|5|1",
		"ウエハース|ウエハース|ウエハース|1|1|0|14|290|3|3,5,3,5,3,3,3,2|4,1,1,1,5,3|0|40|6|9|1",
		"チョコプレート|チョコプレート|チョコプレート|1|0|1|10|230|1|0,2,3,3,3,2,5,5|2,4,2,4,0,1|0|60|3|7|1",
		"アラザン|アラザン|アラザン|1|1|3|12|290|3|3,5,0,5,3,4,5,2|1,1,0,3,2,1|0|20|2|1|1",
		"金箔|金箔|金箔|1|1|3|8|240|1|4,2,4,0,2,0,5,1|0,4,4,3,5,1|0|50|1|5|1",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|0|0|10|240|1|4,1,4,0,2,4,1,4|5,2,5,4,4,1|0|50|8|8|1",
		"ミント|ミント|ミント|1|1|1|10|270|1|5,2,2,3,3,1,3,5|3,0,2,2,0,0|0|30|7|3|1",
		"花びら|花びら|花びら|1|0|3|8|220|1|3,0,4,5,0,2,3,4|0,1,1,0,1,3|0|60|7|5|1",
		"アイシング|アイシング|アイシング|1|0|0|7|130|1|3,2,0,0,0,1,2,0|2,0,2,1,2,1|0|80|5|8|1",
		"粉砂糖|粉砂糖|粉砂糖|1|1|0|13|270|3|2,5,3,0,1,3,0,2|2,5,3,2,3,5|0|80|1|5|1",
		"スプリンクル|スプリンクル|スプリンクル|1|2|1|6|300|1|4,2,0,1,4,3,4,5|1,1,4,5,2,0|0|50|9|9|1",
		"ウエハース|ウエハース|ウエハース|1|2|1|7|260|1|4,5,0,5,1,1,2,5|1,0,5,1,2,2|0|40|3|7|1",
		"チョコプレート|チョコプレート|チョコプレート|1|1|0|6|120|1|5,5,2,5,0,3,3,0|4,5,1,3,3,5|0|50|2|2|1",
		"アラザン|アラザン|アラザン|1|0|3|14|160|3|5,0,1,2,2,4,2,2|3,3,3,4,1,4|0|20|7|5|1",
		"金箔|金箔|金箔|1|1|1|6|190|1|0,3,1,5,4,2,2,5|4,2,1,4,3,2|0|60|3|4|1",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|0|1|13|200|3|3,5,2,1,0,3,1,3|0,0,3,4,5,3|0|70|8|9|1",
		"ミント|ミント|ミント|1|1|1|7|280|1|4,1,3,0,2,0,3,2|3,2,5,3,1,1|0|50|1|9|1",
		"花びら|花びら|花びら|1|0|1|7|200|1|2,3,3,0,3,4,3,3|4,3,5,2,1,0|0|40|3|5|1",
		"アイシング|アイシング|アイシング|1|0|0|9|220|1|0,1,5,1,3,3,1,4|4,1,2,2,2,2|0|70|7|2|1",
		"粉砂糖|粉砂糖|粉砂糖|1|2|1|9|270|1|4,1,2,1,4,5,1,1|1,4,0,2,5,1|0|60|3|5|1",
		"スプリンクル|スプリンクル|スプリンクル|1|2|1|7|200|1|0,4,4,1,0,0,4,4|1,2,3,0,1,1|0|70|2|7|1",
		"ウエハース|ウエハース|ウエハース|1|0|3|8|310|1|1,2,5,1,4,3,1,4|3,3,3,4,1,4|0|30|5|1|1",
		"チョコプレート|チョコプレート|チョコプレート|1|0|3|7|270|1|3,3,1,3,1,2,0,4|2,4,1,5,3,1|0|40|9|7|1",
		"アラザン|アラザン|アラザン|1|1|3|8|120|1|1,0,5,5,2,3,4,4|4,0,1,5,1,4|0|40|9|1|1",
		"金箔|金箔|金箔|1|1|0|12|220|3|3,2,0,1,2,2,0,4|0,5,2,5,2,0|0|70|5|6|1",
		"カラーシュガー|カラーシュガー|カラーシュガー|1|0|0|9|280|1|0,2,4,3,5,4,4,5|3,0,4,4,5,2|0|50|3|7|1",
		"ミント|ミント|ミント|1|2|3|7|240|1|3,2,2,4,3,2,3,3|3,2,0,3,4,2|0|20|2|2|1",
		"花びら|花びら|花びら|1|1|1|11|300|1|2,0,1,5,2,0,3,0|1,3,1,4,5,5|0|80|9|6|1",
		"アイシング|アイシング|アイシング|1|2|1|14|230|3|5,0,3,3,5,5,3,5|4,4,1,5,0,4|0|80|8|3|1",
		"粉砂糖|粉砂糖|粉砂糖|1|1|3|13|150|3|0,4,4,1,1,0,1,4|4,5,5,2,3,5|0|50|8|8|1",
	};

	/** The number of materials. */
	public static final int COUNT = MASTER.length;

	/** Set while a stack falls apart: every material falls instead of settling. */
	public static boolean collapsing;

	/**
	 * Index into MASTER; the constructor gives kind, iconIndex and materialId the same value, and
	 * getMaster looks the shared entry up by kind.
	 */
	public int id;
	public int kind;
	public int type;
	public int shape;
	public int layer;
	public int height;
	public int price;
	public int category;
	/**
	 * Set by the constructor as a copy of type.
	 */
	public int group;
	public int liquid;
	public int iconIndex;
	public int materialId;
	public String name = "";
	public String nameFront = "";
	public String nameBack = "";
	public int sweetness, sour, bitter, salty, spicy, fruity, floral, milky;
	public int balance, texture, elasticity, firmness, crispness, moisture;
	/**
	 * bloom is floral plus fruity; bloomCost is price divided by 100 in integer arithmetic, so a
	 * price of 250 gives 2.
	 */
	public int bloom, bloomCost;
	/**
	 * decoration is half the look value, and only for layers 0 and 3; points is a third of look
	 * plus taste, rounded down.
	 */
	public int tasteValue, lookValue, decoration, points;
	/**
	 * aroma adds half of fruity to floral, taste adds half of milky to sweetness, and volume is
	 * height in tenths.
	 */
	public double aroma, taste, volume;
	public int comboLook, comboTaste, comboUnique;
	public boolean comboChecked;
	/**
	 * drawEffect shows the sparkle only while this is above zero, and its frame comes from this
	 * value.
	 */
	public int highlight;
	public int tint;
	/**
	 * readFrom adds level minus one to the look and taste values, so the starting level 1 adds
	 * nothing.
	 */
	public int level = 1;
	public int time;
	/** How many the player holds. */
	public int quantity;
	public int toppingCount = 1;
	public int primaryStat, secondaryStat;
	/**
	 * New instances start locked; readFrom and the shop unlock them.
	 */
	public boolean locked = true;
	public boolean used, selected, highlighted, marked, justAdded, ready, settled, placed;
	public boolean visible = true;
	public int state;

	/**
	 * y starts at 0, so a new material falls from the top until it reaches drawY, its resting
	 * line.
	 */
	public float x = 60f, y, drawY = 174f;
	/**
	 * update adds this to y each frame and then grows it by the gravity of the current mode.
	 */
	public float velocity, startVelocity;
	/**
	 * During a collapse, startFallSpeed is the sideways step per frame.
	 */
	public int fallSpeed, startFallSpeed;
	/**
	 * Picks the drift direction while collapsing: 0 moves left, anything else moves right.
	 */
	public int spin;
	public int speedX, speedY, speedZ;
	public int offsetX, offsetY;
	public Vector effects = new Vector();

	/**
	 * Leaves every master field at its default; readFrom fills them only when the saved kind is in
	 * range.
	 */
	public Material() {
	}

	/**
	 * Splits the row on '|', escaped because split takes a regex where a bare '|' means
	 * alternation; an id outside 0 to COUNT-1 throws. For row 0 this gives decoration 0 (layer 1),
	 * points (3+5)/3 = 2, bloom 2+1 = 3, bloomCost 2, aroma 2.5, taste 3.5 and volume 3.0.
	 */
	public Material(int id) {
		String[] f = MASTER[id].split("\\|");
		this.id = id;
		kind = id;
		iconIndex = id;
		materialId = id;
		name = f[0];
		nameFront = f[1];
		nameBack = f[2];
		type = Integer.parseInt(f[3]);
		shape = Integer.parseInt(f[4]);
		layer = Integer.parseInt(f[5]);
		height = Integer.parseInt(f[6]);
		price = Integer.parseInt(f[7]);
		category = Integer.parseInt(f[8]);
		// The taste group must hold eight numbers and the texture group six; a shorter group
		// throws an index error here.
		int[] t = ints(f[9]);
		sweetness = t[0]; sour = t[1]; bitter = t[2]; salty = t[3]; spicy = t[4]; fruity = t[5]; floral = t[6]; milky = t[7];
		int[] s = ints(f[10]);
		balance = s[0]; texture = s[1]; elasticity = s[2]; firmness = s[3]; crispness = s[4]; moisture = s[5];
		liquid = Integer.parseInt(f[11]);
		// Field 15, the shop exclusion flag, is not read here; isExcluded reads it straight from
		// the row.
		time = Integer.parseInt(f[12]);
		lookValue = Integer.parseInt(f[13]);
		tasteValue = Integer.parseInt(f[14]);
		// For the wooden plate row (layer 0, look 7) this gives 3.
		decoration = layer == 0 || layer == 3 ? lookValue / 2 : 0;
		points = (lookValue + tasteValue) / 3;
		bloom = floral + fruity;
		bloomCost = price / 100;
		group = type;
		aroma = floral + fruity / 2.0;
		taste = sweetness + milky / 2.0;
		volume = height / 10.0;
		tint = 0;
	}

	/**
	 * Splits on commas and parses each part; a blank or non-numeric part throws
	 * NumberFormatException.
	 */
	private static int[] ints(String csv) {
		String[] p = csv.split(",");
		int[] v = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			v[i] = Integer.parseInt(p[i]);
		}
		return v;
	}

	/**
	 * Takes only the text before the first '|', without splitting the whole row; an id out of
	 * range gives an empty string.
	 */
	public static String getName(int id) {
		return id >= 0 && id < COUNT ? MASTER[id].substring(0, MASTER[id].indexOf('|')) : "";
	}

	/** The sprite of a material kind in the material pack. */
	public static int getImageIndex(int kind) {
		// Clamps a negative kind to sprite 0.
		return Math.max(0, kind);
	}

	/** What a material of this kind adds to a sweets' category total: its category. */
	public static int getCategoryValue(int kind) {
		// Parses field 8 anew on each call; an unknown kind adds 0.
		return kind >= 0 && kind < COUNT ? Integer.parseInt(MASTER[kind].split("\\|")[8]) : 0;
	}

	/** The place of a base among the bases, which picks its backdrop. */
	public static int lookupIndex(int id) {
		// Counts the rows of type 3 that come before id. For id 5, rows 0 to 2 are type 3 and rows
		// 3 and 4 are not, so the index is 3. Each call splits every earlier row, so the cost
		// grows with id.
		int index = 0;
		for (int i = 0; i < id && i < COUNT; i++) {
			if (MASTER[i].split("\\|")[3].equals("3")) {
				index++;
			}
		}
		return index;
	}

	/** Materials that never come into the shop. */
	public static boolean isExcluded(int id) {
		// endsWith("|1") tests the row's last field; ids out of range also count as excluded.
		return id < 0 || id >= COUNT || MASTER[id].endsWith("|1");
	}

	/** The master of this material, as the game holds it. */
	public Material getMaster() {
		// Falls back to this object when kind is outside GameForm.materials, so callers can
		// compare the result with this to tell the cases apart.
		return GameForm.materials.size() > kind && kind >= 0 ? GameForm.materials.elementAt(kind) : this;
	}

	/**
	 * Copies the master and player fields and resets the landing and combo state: visible true,
	 * placed, settled and ready false, velocity and spin 0. Position is kept. selected, state, the
	 * speed fields other than velocity, the offsets and effects stay as they were on the target.
	 */
	public void copyTo(Material m) {
		m.id = id; m.kind = kind; m.type = type; m.shape = shape; m.layer = layer; m.height = height;
		m.price = price; m.category = category; m.group = group; m.liquid = liquid; m.iconIndex = iconIndex;
		m.materialId = materialId; m.name = name; m.nameFront = nameFront; m.nameBack = nameBack;
		m.sweetness = sweetness; m.sour = sour; m.bitter = bitter; m.salty = salty; m.spicy = spicy;
		m.fruity = fruity; m.floral = floral; m.milky = milky; m.balance = balance; m.texture = texture;
		m.elasticity = elasticity; m.firmness = firmness; m.crispness = crispness; m.moisture = moisture;
		m.bloom = bloom; m.bloomCost = bloomCost; m.tasteValue = tasteValue; m.lookValue = lookValue;
		m.decoration = decoration; m.points = points; m.aroma = aroma; m.taste = taste; m.volume = volume;
		m.tint = tint; m.level = level; m.time = time; m.quantity = quantity; m.toppingCount = toppingCount;
		// locked is copied here; readFrom overwrites it afterwards with the saved value.
		m.locked = locked; m.visible = true; m.placed = false; m.settled = false; m.ready = false;
		m.comboLook = 0; m.comboTaste = 0; m.comboUnique = 0; m.comboChecked = false; m.highlight = 0;
		m.x = x; m.y = y; m.drawY = drawY; m.velocity = 0; m.spin = 0;
	}

	/** The player's side of a material: stock, level, lock. */
	public void writeTo(OutputStream out) throws IOException {
		// The record is a short kind, an int quantity, a byte level, a boolean lock and an int
		// tint; readFrom reads the same order. A level above 127 does not fit the byte.
		StreamUtil.writeShort(out, (short) kind);
		StreamUtil.writeInt(out, quantity);
		StreamUtil.writeByte(out, (byte) level);
		StreamUtil.writeBoolean(out, locked);
		StreamUtil.writeInt(out, tint);
	}

	/**
	 * Rebuilds the master fields from the saved kind when it is in range, then reads the stock.
	 * For an unknown kind the four stock values are still read, which keeps the stream aligned for
	 * the next record.
	 */
	public void readFrom(InputStream in) throws IOException {
		int k = StreamUtil.readShort(in);
		if (k >= 0 && k < COUNT) {
			// Starts from fresh master values so that the level bonus below is applied once, not
			// added to an earlier bonus.
			new Material(k).copyTo(this);
		}
		quantity = StreamUtil.readInt(in);
		level = StreamUtil.readByte(in);
		if (k >= 0 && k < COUNT) {
			// Must come after copyTo. A saved level of 3 adds 2 to both values, matching two calls
			// of levelUp from level 1.
			lookValue += level - 1;
			tasteValue += level - 1;
		}
		locked = StreamUtil.readBoolean(in);
		tint = StreamUtil.readInt(in);
	}

	/** One level up: its look and taste values grow by one. */
	public void levelUp() {
		// Adds the same one point per level that readFrom rebuilds from the saved level, so values
		// survive a save and reload.
		level++;
		lookValue++;
		tasteValue++;
	}

	/** Takes the master's stock and lock again after a pick. */
	public void refresh() {
		// When this is itself the entry in GameForm.materials, or its kind is out of range,
		// nothing changes.
		Material master = getMaster();
		if (master != this) {
			quantity = master.quantity;
			locked = master.locked;
			level = master.level;
		}
	}

	/** A frame of its fall onto the stack: it lands on drawY and is placed. */
	public void update() {
		// While collapsing, a material drifts sideways and falls with a gravity of 0.5 per frame.
		// It never lands and placed is left as it was.
		if (collapsing) {
			x += spin == 0 ? -startFallSpeed : startFallSpeed;
			y += velocity;
			velocity += 0.5f;
			return;
		}
		// Gravity 1.2 per frame is added before the move. From y 0 to drawY 174 the total after n
		// frames is 1.2·n(n+1)/2, which first reaches 174 on frame 17 (183.6), so it lands then.
		if (!placed) {
			velocity += 1.2f;
			y += velocity;
			// The last step can overshoot, so y is clamped back onto drawY.
			if (y >= drawY) {
				y = drawY;
				velocity = 0;
				placed = true;
				settled = true;
				ready = true;
				// the material fetched for the sweets being made is in place
				MakingForm.fetchedA = false;
			}
		} else {
			// A placed material is pinned to drawY each frame, so changing drawY moves it at once.
			y = drawY;
		}
	}

	/** Put straight in place, as for a sweets already made. */
	public void updateStill() {
		// Ends in the same state as a landing, but leaves MakingForm.fetchedA alone.
		y = drawY;
		velocity = 0;
		placed = true;
		settled = true;
		ready = true;
	}

	/**
	 * During a collapse velocity keeps growing, so this stays false even though placed is
	 * unchanged.
	 */
	public boolean isReady() {
		return placed && velocity == 0;
	}

	/** A cream or sauce that has landed spreads over what is below it. */
	public boolean isSpread() {
		// Only type 2 counts, and only after landing, not while it falls.
		return type == 2 && placed;
	}

	/** Its top edge on the stack. */
	public int getTop() {
		// With drawY 174 and height 30 this gives 144; the float is truncated before the
		// subtraction.
		return (int) drawY - height;
	}

	public void draw(Graphics g) {
		// Drawn from y, not drawY, so a falling material shows where it is now; subtracting height
		// puts the sprite's top edge at the material's top.
		AppData.materialSprites.draw(g, x, y - height, getImageIndex(kind));
	}

	/** A coating drawn again over the materials in front of it, half see-through. */
	public void drawCoating(Graphics g) {
		// The blend is reset right after the draw so that later drawing is not blended.
		g.setBlend(1, 128, 127);
		draw(g);
		g.resetBlend();
	}

	/** The sparkle over a material that scored a combo. */
	public void drawEffect(Graphics g) {
		// The frame cycles through 0 to 3, changing every four units of highlight (9 gives frame
		// 2), and is drawn 8 pixels above the top edge.
		if (highlight > 0) {
			AppData.effectSprites.draw(g, x, y - height - 8, 10, highlight / 4 % 4);
		}
	}
}
