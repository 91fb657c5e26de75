/*
 * Provides a form that uploads save data and a diagnostic report to the support server, or
 * downloads save data by inquiry code, in 51200-byte pieces. update builds the list rows with
 * addEntry, and processInput moves a cursor over them and asks for confirmation through confirm.
 * On a yes, processInput sets mode 1 (send) or mode 2 (receive) and starts a worker thread running
 * run. The worker and the form thread share chunks, chunkTotal, received, succeeded, errorCode and
 * worker. processInput polls worker until run clears it, then acts on the outcome, while paint
 * shows the list or a progress percentage for the current mode.
 */
package form;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import ralrarex.android.io.ByteListOutputStream;
import ralrarex.android.io.ConnectionException;
import ralrarex.android.io.Http;
import ralrarex.android.io.RecordStore;
import ralrarex.android.io.ScratchPad;
import ralrarex.android.surface.TouchOption;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.TextFormat;
import ralrarex.android.ui.UIException;
import ralrarex.android.util.Language;
import ralrarex.android.util.Property;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.StringUtil;
import ralrarex.common.cfg.Config;

import main.AppData;

import surface.GameView;

import system.RalrarexService;
import system.RalrarexText;
import system.billing.ui.BillingManager;
import system.billing.ui.PurchaseRecord;
import system.panel.InputPanel;

/**
 * run is the body of the transfer thread, and the form lifecycle and input methods run on the
 * form's own thread.
 */
public class SpForm extends MyFormBase implements Runnable
{
	//-- 固定
	private static final int[] LIST_MESSAGES = new int[]
		{
			0, 3
		};
	/**
	 * Indexed by mode 0 to 2. Each pair holds indexes into AppData.softKeys for the two soft-key
	 * labels that setMode shows.
	 */
	private static final int[][] MODE_MESSAGES =
		{
			LIST_MESSAGES, new int[]
			{
				0, 0
			}, new int[]
			{
				0, 0
			}
		};

	//-- 送受信
	private int frameCount;
	/**
	 * Built by update and put into every chunk URL, so each retry of one send carries the same
	 * stamp.
	 */
	private String sendDate;
	/**
	 * Written by run before it clears worker. processInput reads it only after worker is null.
	 */
	private boolean succeeded;
	/**
	 * Reset to -2 at the start of each attempt. It is replaced by the code in an NG reply or by
	 * the last HTTP status, and -200 gets its own dialog in receive mode.
	 */
	private int errorCode;
	private String errorDetail;
	/**
	 * Set only by the Throwable constructor. When it is non-null, update adds the row that shows
	 * it.
	 */
	private String errorReport;

	//-- 情報一覧
	private int mode;
	/**
	 * Rows are String[] with [0] as the type code and [1] as the label, plus optional data. Only
	 * rows longer than two elements can be selected.
	 */
	private Vector entries;
	/**
	 * The row picked when a transfer starts. buildPayload takes the type of the payload from this
	 * row.
	 */
	private int selectedIndex;

	//-- 送信
	private int cursor;
	/**
	 * Non-null while a transfer thread runs. run sets it to null as its last step, and that is the
	 * completion signal processInput waits for.
	 */
	private Thread worker;
	/**
	 * Pending work: Object[]{bytes, file name, part index} when sending, int[]{offset, length}
	 * when receiving. The head is removed only after its request succeeds, so a retry resumes at
	 * the first unfinished piece. null means the next attempt plans from scratch.
	 */
	private Vector chunks;
	/**
	 * Buffer sized from the server's reported total. Each received range is copied into it at its
	 * offset.
	 */
	private byte[] received;
	/**
	 * Number of chunks when the plan was made, kept so paint can compute progress while chunks
	 * shrinks.
	 */
	private int chunkTotal;

	//-- 受信
	private String inquiryCode = "";

	//------------------------------------------------------------------------

	private void setMode(int newMode)
	{
		// Switches mode and shows that mode's soft-key labels from MODE_MESSAGES.
		mode = newMode;
		int[] messageIds = MODE_MESSAGES[mode];
		if (messageIds != null)
		{
			int first = messageIds[0];
			int second = messageIds[1];
			showMessage(AppData.softKeys[first], AppData.softKeys[second]);
		}
	}

	/**
	 * Appends one list row for the given type code. A type of 0 or more is a slot row, and -1 sums
	 * the sizes of every record. -2 adds nothing, and other negative codes get a size of -1, which
	 * paint does not draw.
	 */
	private void addEntry(int type, String label)
	{
		RecordStore store = null;
		if (type >= 0)
		{
			String saveName = appData.systemData.texts[2];
			String money = appData.systemData.texts[3];
			int date = appData.systemData.values[11];
			// A saved date of -1 gives a two-element row, which paint greys out and processInput
			// will not select.
			if (date == -1)
			{
				entries.addElement(new String[]
				{
					String.valueOf(type), 
						label
				});
			}
			else
			{
				int size;
				try
				{
					store = RecordStore.open(0);
					// Reports the size of record 1 whatever the slot type is. If opening or
					// reading fails, the row shows a size of 0.
					size = store.getRecordSize(1);
				}
				catch (Exception e)
				{
					size = 0;
				}
				finally
				{
					if (store != null)
					{
						try
						{
							RecordStore.close();
						}
						catch (Exception e)
						{
						}
					}
				}
				entries.addElement(new String[]
				{
					String.valueOf(type), 
						label, 
						String.valueOf(size), 
						saveName, 
						String.valueOf(date), 
						money
				});
			}
		}
		else if (type == -1)
		{
			RecordStore totalStore;
			totalStore = null;
			int total = 0;
			try
			{
				totalStore = RecordStore.open(0);
				int count = totalStore.getRecordCount();
				for (int index = 0; index < count; index++)
				{
					// If a read throws partway through, the row keeps the sum reached so far.
					total += totalStore.getRecordSize(index);
				}
			}
			catch (Exception e)
			{
				// keep the size summed up so far
			}
			finally
			{
				if (totalStore != null)
				{
					try
					{
						RecordStore.close();
					}
					catch (Exception e)
					{
					}
				}
			}
			entries.addElement(new String[]
			{
				String.valueOf(type), 
					label, 
					String.valueOf(total)
			});
		}
		else if (type != -2)
		{
			entries.addElement(new String[]
			{
				String.valueOf(type), 
					label, 
					String.valueOf(-1)
			});
		}
	}

	/**
	 * Asks a question with one or two choices separated by a tab. On a touch UI openSubPair
	 * handles it. Otherwise a blocking Dialog is shown, and a two-choice dialog leaves a SubForm
	 * whose result is 0 for answer 4 and 1 for anything else. A single-choice dialog creates no
	 * SubForm.
	 */
	private void confirm(String message, String choices)
	{
		if (AppData.touchUi != null)
		{
			openSubPair(message, choices);
		}
		else
		{
			int dialogType;
			if (choices.indexOf('\t') != -1)
			{
				dialogType = 3;
			}
			else
			{
				dialogType = 0;
			}
			Dialog dialog = new Dialog(dialogType, "\u30e1\u30c3\u30bb\u30fc\u30b8");
			dialog.setMessage(message);
			int answer = dialog.show();
			if (dialogType == 3)
			{
				subForm = new SubForm(1);
				if (answer == 4)
				{
					subForm.result = 0;
				}
				else
				{
					subForm.result = 1;
				}
			}
		}
	}

	/**
	 * Builds the chunk list for the selected row: a text "info" chunk, then the binary packet cut
	 * into "save" parts. It must run before the send loop, and run calls it only when chunks is
	 * null.
	 */
	private void buildPayload() throws IOException
	{
		int type = Integer.parseInt(((String[]) entries.elementAt(selectedIndex))[0]);
		// With ints[0] readable as 5 the value becomes "142,5". If reading the system record
		// throws after the comma is added, it becomes "142,e".
		String info = String.valueOf(142);
		try
		{
			if (info.length() > 0)
			{
				info = info + ",";
			}
			byte[] systemRecord = RecordStore.read(0, 1);
			Property property = new Property(AppData.propKeys, AppData.propTypes, AppData.propSizes, AppData.propDefaults, AppData.propOptions);
			property.load(systemRecord);
			property.decode();
			info = info + property.ints[0];
		}
		catch (Throwable e)
		{
			info = info + "e";
		}
		// Also carries the stored error report (systemData.texts[6]), which is cleared after a
		// successful send.
		info = "dev=" + appData.deviceName + "\nver" + info + "\nerr=" + appData.systemData.texts[6] + "\n";
		if (type == -1)
		{
			info += "system";
		}
		else if (type == -2)
		{
			info += "all";
		}
		else if (type / 10 == 1)
		{
			info = info + "auto" + (type % 10 + 1);
		}
		else
		{
			info = info + "save" + (type % 10 + 1);
		}
		RalrarexService service = RalrarexService.getInstance();
		info = info + "\nuserId=" + service.getUserId();
		info = info + "\nfriendId=" + service.getFriendId();
		Vector records = BillingManager.getInstance().getPurchaseRecords();
		for (int index = 0; index < records.size(); index++)
		{
			info = info + "\n" + (PurchaseRecord) records.elementAt(index);
		}
		// header "save", format byte and version
		ByteListOutputStream out = new ByteListOutputStream();
		StreamUtil.writeByte(out, (byte) 115);
		StreamUtil.writeByte(out, (byte) 97);
		StreamUtil.writeByte(out, (byte) 118);
		StreamUtil.writeByte(out, (byte) 101);
		StreamUtil.writeByte(out, (byte) 48);
		StreamUtil.writeByte(out, (byte) 2);
		if (type >= 0)
		{
			// Record index: type 0 reads record 1, type 10 reads record 2, and types 2 and 11 both
			// read record 3.
			int base = (type / 10 == 1)?2:1;
			int recordIndex = type % 10 + base;
			try
			{
				byte[] data = RecordStore.read(0, recordIndex);
				StreamUtil.writeByte(out, (byte) type);
				// Written with a length so the receive side can read it back with
				// StreamUtil.readBytes.
				StreamUtil.writeBytes(out, data, true);
			}
			catch (Exception e)
			{
				info = info + "\nfailed-read[" + e.toString() + "]";
				// If reading the slot fails, the packet falls back to the all-records form and the
				// reason is appended to the info text.
				type = -1;
			}
		}
		// Writes the type byte, then every record of store 0 in index order. This is the same
		// order the receive side restores.
		if (type == -1)
		{
			StreamUtil.writeByte(out, (byte) type);
			RecordStore store;
			store = null;
			try
			{
				store = RecordStore.open(0);
				int count = store.getRecordCount();
				for (int index = 0; index < count; index++)
				{
					StreamUtil.writeBytes(out, store.getRecord(index), true);
				}
			}
			finally
			{
				if (store != null)
				{
					RecordStore.close();
				}
			}
		}
		if (type == -2)
		{
			StreamUtil.writeByte(out, (byte) type);
			ScratchPad.open();
			ScratchPad.read();
			StreamUtil.writeBytes(out, null, true);
			ScratchPad.open();
			ScratchPad.read();
			StreamUtil.writeBytes(out, null, true);
		}
		// Example: a 120000-byte packet gives "save" parts 0, 1 and 2 of 51200, 51200 and 17600
		// bytes, after info part 0.
		chunks = new Vector();
		chunks.add(new Object[]
		{
			info.getBytes(), 
				"info", 
				"0"
		});
		int part = 0;
		for (int offset = 0; offset < out.size(); offset += 51200)
		{
			int length = out.size() - offset;
			if (length > 51200)
			{
				length = 51200;
			}
			chunks.add(new Object[]
			{
				out.getBytes(offset, length), 
					"save", 
					String.valueOf(part)
			});
			part++;
		}
		// Includes the info chunk, so the progress percentage counts it too.
		chunkTotal = chunks.size();
	}

	@Override
	public final void paint(Graphics gr)
	{
		super.paint(gr);
		// Centres a 240 by 240 drawing area. Every coordinate below is relative to it, and the
		// finally block resets the origin.
		int offsetX = (gameView.getWidth() - 240) / 2;
		int offsetY = (gameView.getHeight() - 240) / 2;
		gr.setOrigin(offsetX + 0, offsetY + 0);
		try
		{
			if (AppData.isActiveForm(this))
			{
				// Slot rows take 35 pixels and other rows take 19. The default rows 0, -1 and -4
				// give 48 + 35 + 19 + 19 = 121.
				int height = 48;
				for (int index = 0; index < entries.size(); index++)
				{
					int type = Integer.parseInt(((String[]) entries.elementAt(index))[0]);
					height += ((type >= 0)?35:19);
				}
				int[] frame;
				try
				{
					frame = drawLabel(gr, 220, height, "\u30bb\u30fc\u30d6\u30c7\u30fc\u30bf\u306e\u9001\u4fe1", 6, 6, 21);
				}
				catch (Exception e)
				{
					// Fallback frame used if drawLabel throws. Only the indexes read below are
					// filled in: 6 and 9 are the inner top and left, and 7 and 8 are the inner
					// right and bottom.
					frame = new int[12];
					frame[0] = 120 - height / 2 + 15;
					frame[3] = 10;
					frame[1] = frame[3] + 220;
					frame[2] = frame[0] + height - 15;
					frame[9] = frame[3] + 6;
					frame[7] = frame[1] - 6;
					frame[6] = frame[0] + 6;
					frame[8] = frame[2] - 21;
				}
				int textX = frame[9] + 10;
				int y = frame[6] + 6;
				if (mode == 0)
				{
					for (int index = 0; index < entries.size(); index++)
					{
						String[] row = (String[]) entries.elementAt(index);
						boolean hasData = (row.length > 2);
						int type = Integer.parseInt(row[0]);
						String label = row[1];
						int rowX = frame[9] + 10;
						int rowWidth = frame[7] - frame[9] - 20;
						int extraHeight = ((type >= 0)?16:0);
						if (cursor == index)
						{
							gr.setColor(200, 200, 255);
							gr.fillRect(rowX - 6, y - 2, rowWidth + 12, extraHeight + 16);
						}
						// The touch id carries 0x00020000 in its high half and the row index in
						// its low half. This is the key that getSetting and setSetting map to the
						// cursor.
						GameView.addTouchArea(gr, 
							3, 
							rowX - 6, 
							y - 2, 
							rowWidth + 12, 
							0 + 16, 
							0x00020000 | index, 
							TouchOption.create().withArea(0, 0, 10, extraHeight + 10));
						if (hasData)
						{
							gr.setColor(30, 30, 30);
						}
						else
						{
							gr.setColor(128, 128, 128);
						}
						if (type >= 0)
						{
							// A slot row without data draws its label 10 pixels lower, because it
							// has no second line.
							gr.drawString(label, textX + 20, y + (hasData?0:10));
						}
						else
						{
							gr.drawString(label, 120.0f, y, 2);
						}
						if (hasData)
						{
							if (Integer.parseInt(row[2]) != -1)
							{
								// Rounds up to whole kilobytes: 1500 bytes shows as "2k" and 0
								// shows as "0k".
								String sizeText = (Integer.parseInt(row[2]) + 1023) / 1024 + "k";
								gr.drawString(sizeText, frame[7] - 10, y, 4);
							}
						}
						if (type >= 0)
						{
							gr.drawString(hasData?row[3]:"", textX + 2, y, 1);
						}
						int cursorY = y - 2;
						if (type >= 0)
						{
							cursorY += 8;
						}
						if (type >= 0)
						{
							y += 16;
							if (hasData)
							{
								int date = Integer.parseInt(row[4]);
								// Unpacks year*10000 + month*100 + week, the packing that
								// processInput uses on restore. For example, 20305 gives 2, 3 and
								// 5, which are shown as 3, 4 and 6.
								int year = date / 10000, month = date % 10000 / 100, week = date % 100;
								gr.setColor(Graphics.rgb(30, 30, 30));
								TextFormat format = TextFormat.parse("10,,+2");
								String dateText = RalrarexText.translateWithString("<0>\u5e74<1>\u6708<2>\u9031", StringUtil.padLeft(String.valueOf(year + 1), 2, ' ') + "\t" + StringUtil.padRight(String.valueOf(month + 1), 2, ' ') + "\t" + String.valueOf(week + 1));
								gr.drawString(format, dateText, textX + 24 + 66 - 72, y);
								long money = Long.parseLong(row[5]);
								gr.drawString(formatMoney(money), frame[7] - 10, y, 4);
							}
						}
						if (cursor == index)
						{
							if (isTopForm())
							{
								try
								{
									AppData.touchUi.sebs[7].draw(gr, rowX - 8, cursorY + 9, AppData.touchUi.images);
								}
								catch (Exception e)
								{
								}
								try
								{
									AppData.touchUi.sebs[7].advance();
								}
								catch (Exception e)
								{
								}
							}
						}
						if (index < entries.size() - 1)
						{
							gr.setColor(Graphics.rgb(206, 187, 153));
							gr.drawLine(frame[9] + 2, y + 15, frame[7] - 3, y + 15);
							// The separator adds 3 pixels below every row except the last.
							y += 3;
						}
						y += 16;
					}
					y = frame[8] + 4;
					gr.setColor(60, 100, 200);
					gr.drawString("\u9001\u308b\u5185\u5bb9\u3092\u9078\u3093\u3067\u304f\u3060\u3055\u3044", 120.0f, y, 2);
				}
				else if (mode == 1)
				{
					y = frame[6] + (frame[8] - frame[6] - 28) / 2;
					Font font = gr.getFont();
					gr.setColor(30, 30, 30);
					String dots = "";
					// frameCount % 16 of 0 to 4 gives no dots, 5 to 8 gives one, 9 to 12 gives
					// two, and 13 to 15 gives three, so the dots cycle over 16 frames.
					for (int step = 4; step < frameCount % 16; step += 4)
					{
						dots += ".";
					}
					int percent;
					if (chunkTotal != 0)
					{
						int remaining = ((chunks == null)?0:chunks.size());
						// Example: with 3 chunks planned and 1 left, the display shows (3 - 1) *
						// 100 / 3 = 66%.
						percent = (chunkTotal - remaining) * 100 / chunkTotal;
					}
					else
					{
						percent = 0;
					}
					String title = RalrarexText.translate("\u30c7\u30fc\u30bf\u306e\u9001\u4fe1\u4e2d");
					gr.drawString(title + dots, 105.0f - font.stringWidth(title) / 2.0f, y);
					gr.drawString(String.valueOf(percent) + "%", 105.0f + font.stringWidth(title) / 2.0f + 19.0f, y);
					y += 16;
					gr.drawString("\u96fb\u6e90\u30ad\u30fc\u3092\u62bc\u3055\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002", 120.0f, y, 2);
				}
				else if (mode == 2)
				{
					y = frame[6] + (frame[8] - frame[6] - 28) / 2;
					Font font = gr.getFont();
					gr.setColor(30, 30, 30);
					String dots = "";
					for (int step = 4; step < frameCount % 16; step += 4)
					{
						dots += ".";
					}
					int percent;
					if (chunkTotal != 0)
					{
						int remaining = ((chunks == null)?0:chunks.size());
						percent = (chunkTotal - remaining) * 100 / chunkTotal;
					}
					else
					{
						percent = 0;
					}
					String title = RalrarexText.translate("\u30c7\u30fc\u30bf\u306e\u53d7\u4fe1\u4e2d");
					gr.drawString(title + dots, 105.0f - font.stringWidth(title) / 2.0f, y);
					gr.drawString(String.valueOf(percent) + "%", 105.0f + font.stringWidth(title) / 2.0f + 19.0f, y);
					y += 16;
					gr.drawString("\u96fb\u6e90\u30ad\u30fc\u3092\u62bc\u3055\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002", 120.0f, y, 2);
				}
			}
		}
		finally
		{
			gr.setOrigin(0, 0);
		}
	}

	@Override
	public final boolean update() throws Exception
	{
		super.update();
		// Resets to the list mode and rebuilds every row. The error row is present only when an
		// error report exists.
		setMode(0);
		entries = new Vector();
		addEntry(0, "");
		addEntry(-1, "\u5168\u3066\u306e\uff83\uff9e\uff70\uff80\u3092\u9001\u4fe1");
		if (errorReport != null)
		{
			addEntry(-3, "\u30a8\u30e9\u30fc\u5185\u5bb9\u3092\u8868\u793a\u3059\u308b");
		}
		addEntry(-4, RalrarexText.translate("\u304a\u554f\u5408\u305b\u30b3\u30fc\u30c9\u3092\u5165\u529b"));
		// Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH (zero-based, so +1),
		// DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND. Every part except the year is padded to
		// two digits.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date(System.currentTimeMillis()));
		String year = "" + now.get(1);
		String month = "" + (now.get(2) + 1);
		if (month.length() == 1)
		{
			month = "0" + month;
		}
		String day = "" + now.get(5);
		if (day.length() == 1)
		{
			day = "0" + day;
		}
		String hour = "" + now.get(11);
		if (hour.length() == 1)
		{
			hour = "0" + hour;
		}
		String minute = "" + now.get(12);
		if (minute.length() == 1)
		{
			minute = "0" + minute;
		}
		String second = "" + now.get(13);
		if (second.length() == 1)
		{
			second = "0" + second;
		}
		sendDate = year + "." + month + "." + day + "_" + hour + "." + minute + "." + second;
		return true;
	}

	@Override
	public final boolean processInput() throws Exception
	{
		super.processInput();
		// Acts on the answer to the last confirm and then drops the SubForm, so each answer is
		// handled once.
		if (subForm != null)
		{
			if (mode == 0 && subForm.result == 0)
			{
				int type = Integer.parseInt(((String[]) entries.elementAt(cursor))[0]);
				selectedIndex = cursor;
				// Clearing chunks makes run plan the transfer anew, not resume an earlier one.
				chunks = null;
				chunkTotal = 0;
				if (type == -4)
				{
					setMode(2);
				}
				else
				{
					setMode(1);
				}
				worker = new Thread(this);
				worker.start();
			}
			else if (mode == 1 || mode == 2)
			{
				// A yes retries with chunks kept, so run continues from the first piece that did
				// not finish. Any other answer discards the plan and returns to the list.
				if (subForm.result == 0)
				{
					worker = new Thread(this);
					worker.start();
				}
				else
				{
					if (chunks != null)
					{
						chunks.removeAllElements();
					}
					chunks = null;
					setMode(0);
				}
			}
			subForm = null;
		}
		// Only drives the progress dots, and the modulo keeps it non-negative.
		frameCount = (frameCount + 1) % Integer.MAX_VALUE;
		if (mode == 0)
		{
			if (canvas.isRepeated(131072))
			{
				// Adding entries.size() before the modulo wraps the cursor from the top row to the
				// last.
				cursor = (cursor - 1 + entries.size()) % entries.size();
			}
			else if (canvas.isRepeated(524288))
			{
				cursor = (cursor + 1) % entries.size();
			}
			else if (canvas.isKeyPressed(Canvas.KEY_SELECT))
			{
				String[] row = (String[]) entries.elementAt(cursor);
				if (row.length > 2)
				{
					int type = Integer.parseInt(row[0]);
					if (type == -3)
					{
						canvas.showText(errorReport);
					}
					else if (type == -4)
					{
						showMessage("", "");
						canvas.clearKeys();
						String code;
						try
						{
							GameView view = gameView;
							code = new InputPanel(RalrarexText.translate("\u30b5\u30dd\u30fc\u30c8\u5c02\u7528<br>\u304a\u554f\u5408\u305b\uff7a\uff70\uff84\uff9e\u3092\u5165\u529b\u3057\u3066\u4e0b\u3055\u3044"), inquiryCode, 12, RalrarexText.translate("\u304a\u554f\u5408\u305b\uff7a\uff70\uff84\uff9e")).show(view);
						}
						finally
						{
							// Restores the soft keys in finally so they come back even if the
							// input panel throws.
							showMessage(AppData.softKeys[MODE_MESSAGES[mode][0]], AppData.softKeys[MODE_MESSAGES[mode][1]]);
						}
						// A null code means the panel was dismissed, and nothing starts.
						if (code != null)
						{
							selectedIndex = cursor;
							chunks = null;
							chunkTotal = 0;
							inquiryCode = code;
							setMode(2);
							worker = new Thread(this);
							worker.start();
						}
					}
					else
					{
						if (type == -1)
						{
							confirm("\u5168\u3066\u306e\u30c7\u30fc\u30bf\u3092\u9001\u4fe1\u3057\u307e\u3059", "\u306f\u3044\t\u3044\u3044\u3048");
						}
						else if (type == -2)
						{
							confirm("\u307e\u308b\u3054\u3068\u9001\u4fe1\u3057\u307e\u3059", "\u306f\u3044\t\u3044\u3044\u3048");
						}
						else
						{
							int slot = type % 10 + 1;
							if (type / 10 == 1)
							{
								confirm(RalrarexText.translateWithString("\u4e2d\u65ad\u30c7\u30fc\u30bf<0> \u3092\u9001\u4fe1\u3057\u307e\u3059", String.valueOf(slot)), "\u306f\u3044\t\u3044\u3044\u3048");
							}
							else
							{
								confirm(RalrarexText.translateWithString("\u304a\u554f\u5408\u305b\u30c7\u30fc\u30bf\u3092\u9001\u4fe1\u3057\u307e\u3059<br>\u500b\u4eba\u60c5\u5831\u306f\u9001\u4fe1\u3055\u308c\u307e\u305b\u3093", String.valueOf(slot)), "\u306f\u3044\t\u3044\u3044\u3048");
							}
						}
					}
				}
			}
			else if (AppData.isPressed(3))
			{
				return close();
			}
		}
		else if (mode == 1)
		{
			// The worker is still running, so the outcome is not known yet.
			if (worker != null)
			{
				return true;
			}
			if (succeeded)
			{
				// A successful send delivered the stored error report, so it is cleared and saved.
				appData.systemData.texts[6] = "";
				try
				{
					appData.saveSettings();
				}
				catch (Exception e)
				{
				}
				Dialog dialog = new Dialog(0, "\u5b8c\u4e86");
				dialog.setMessage("\u9001\u4fe1\u3092\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002<br>\u3054\u5354\u529b\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002<br>\u30b5\u30dd\u30fc\u30c8\u3078\u306e\u3054\u9023\u7d61\u3082<br>\u304a\u9858\u3044\u81f4\u3057\u307e\u3059\u3002");
				dialog.show();
				return close();
			}
			confirm("\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f<br>\u30ea\u30c8\u30e9\u30a4\u3057\u307e\u3059\u304b\uff1f", "\u306f\u3044\t\u3044\u3044\u3048");
		}
		else if (mode == 2)
		{
			if (worker != null)
			{
				return true;
			}
			if (succeeded)
			{
				boolean restart = false;
				try
				{
					// packed data starts with "save", otherwise it is a raw save record
					if (7 <= received.length && received[0] == 115 && received[1] == 97 && received[2] == 118 && received[3] == 101)
					{
						// The packet starts with 4 header bytes that are skipped, then a format
						// byte that is ignored, a version byte and a type byte, followed by the
						// records as written by buildPayload.
						ByteArrayInputStream in = new ByteArrayInputStream(received);
						in.skip(4);
						StreamUtil.readByte(in);
						byte version = StreamUtil.readByte(in);
						byte type = StreamUtil.readByte(in);
						if (type >= 0)
						{
							byte[] data = StreamUtil.readBytes(in);
							RecordStore.restore(data);
							try
							{
								Property property = new Property(AppData.propKeys, AppData.propTypes, AppData.propSizes, AppData.propDefaults, AppData.propOptions);
								property.load(data);
								// Packs the restored save's date as ints[1]*10000 + ints[2]*100 +
								// ints[3], the value that paint unpacks. Summary failures are
								// ignored, so the restore itself still stands.
								appData.systemData.values[11] = property.ints[1] * 100 * 100 + property.ints[2] * 100 + property.ints[3];
								appData.systemData.texts[3] = String.valueOf(appData.getMoney());
								appData.systemData.texts[2] = property.strings[0];
								appData.systemData.values[5] = 1;
								appData.saveSettings();
							}
							catch (Exception e)
							{
							}
						}
						if (type == -1)
						{
							// An all-records packet is restored only when its version byte is 2.
							if (version != 2)
							{
								Dialog dialog = new Dialog(2, "\u30a8\u30e9\u30fc");
								dialog.setMessage("\u30c7\u30fc\u30bf\u306b\u4e92\u63db\u6027\u304c\u3042\u308a\u307e\u305b\u3093");
								dialog.show();
								setMode(0);
								return true;
							}
							Dialog dialog = new Dialog(4, "\uff92\uff6f\uff7e\uff70\uff7c\uff9e");
							dialog.setMessage("\u30b7\u30b9\u30c6\u30e0\u30c7\u30fc\u30bf\u3082\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f");
							int answer = dialog.show();
							// Answer 2 cancels the whole restore, and answer 4 also replaces the
							// system record.
							if (answer == 2)
							{
								setMode(0);
								return true;
							}
							boolean overwriteSystem = (answer == 4);
							byte[] systemRecord = null;
							RecordStore store;
							store = null;
							try
							{
								store = RecordStore.open(0);
								int count = store.getRecordCount();
								// The loop runs over the local store's record count and reads one
								// length-prefixed record per index. Record 0 is held aside instead
								// of written here.
								for (int index = 0; index < count; index++)
								{
									if (index == 0)
									{
										systemRecord = StreamUtil.readBytes(in);
									}
									else
									{
										byte[] record = StreamUtil.readBytes(in);
										store.setRecord(index, record);
										try
										{
											Property property = new Property(AppData.propKeys, AppData.propTypes, AppData.propSizes, AppData.propDefaults, AppData.propOptions);
											property.load(record);
											// Record 1 updates values[11], texts[3] and texts[2].
											// Record 2 updates values[12], texts[5] and texts[4].
											int group = ((index == 2 || index == 3)?1:0);
											int slot = ((index == 2 || index == 1)?0:1);
											appData.systemData.values[(group != 0 ? 12 : 11) + slot] = property.ints[1] * 100 * 100 + property.ints[2] * 100 + property.ints[3];
											appData.systemData.texts[(group != 0 ? 5 : 3) + slot] = String.valueOf(appData.getMoney());
											appData.systemData.texts[(group != 0 ? 4 : 2) + slot] = property.strings[0];
										}
										catch (Exception e)
										{
										}
									}
								}
								appData.settings.values[5] = 1;
								try
								{
									appData.saveSettings();
								}
								catch (Exception e)
								{
								}
								// The system record is written last and only on request, and
								// writing it makes the app finish instead of returning.
								if (overwriteSystem)
								{
									store.setRecord(0, systemRecord);
									restart = true;
								}
							}
							finally
							{
								if (store != null)
								{
									RecordStore.close();
								}
							}
						}
						if (type == -2)
						{
							StreamUtil.readBytes(in);
							ScratchPad.write();
							StreamUtil.readBytes(in);
							ScratchPad.write();
							restart = true;
						}
						in.close();
					}
					else
					{
						// A reply without the packet header is treated as one raw save record. An
						// empty reply means the server had no file.
						if (received.length == 0)
						{
							Dialog dialog = new Dialog(0, "\u5931\u6557");
							dialog.setMessage("\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002");
							dialog.show();
							setMode(0);
							return true;
						}
						RecordStore.restore(received);
						try
						{
							Property property = new Property(AppData.propKeys, AppData.propTypes, AppData.propSizes, AppData.propDefaults, AppData.propOptions);
							property.load(received);
							appData.systemData.values[11] = property.ints[1] * 100 * 100 + property.ints[2] * 100 + property.ints[3];
							appData.systemData.texts[3] = String.valueOf(appData.getMoney());
							appData.systemData.texts[2] = property.strings[0];
							appData.saveSettings();
						}
						catch (Exception e)
						{
						}
					}
				}
				catch (Exception e)
				{
				}
				// The completion dialog is shown even if parsing or restoring threw, because those
				// exceptions are swallowed above.
				Dialog dialog = new Dialog(0, "\u5b8c\u4e86");
				dialog.setMessage(Language.translate("\u53d7\u4fe1\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002") + (restart?("<br>" + Language.translate("\u30a2\u30d7\u30ea\u3092\u7d42\u4e86\u3057\u307e\u3059")):""));
				dialog.show();
				if (restart)
				{
					return formManager.finish();
				}
				return close();
			}
			// -200 arrives only through the second line of an NG reply, and the user gets a
			// no-data message instead of a retry offer.
			if (errorCode == -200)
			{
				Dialog dialog = new Dialog(0, "\u5931\u6557");
				dialog.setMessage("\u8a72\u5f53\u3059\u308b\u30c7\u30fc\u30bf\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002");
				dialog.show();
				setMode(0);
				return true;
			}
			confirm("\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f<br>\u30ea\u30c8\u30e9\u30a4\u3057\u307e\u3059\u304b\uff1f", "\u306f\u3044\t\u3044\u3044\u3048");
		}
		return true;
	}

	@Override
	public final boolean onBack()
	{
		super.onBack();
		return true;
	}

	@Override
	public final boolean isReady()
	{
		super.isReady();
		return true;
	}

	@Override
	public final int getSetting(int key, int defaultValue)
	{
		// Only the high 16 bits select the setting, so any key in the 0x00020000 range, whatever
		// its low bits, reads the cursor.
		switch ( (key &= 0xFFFF0000))
		{
			case 0x00020000:
			{
				return cursor;
			}
		}
		return super.getSetting(key, defaultValue);
	}

	@Override
	public final void setSetting(int key, int value)
	{
		// Any key in the 0x00020000 range stores its value as the cursor, which is the range of
		// the row touch ids that paint registers.
		switch ( (key &= 0xFFFF0000))
		{
			case 0x00020000:
			{
				cursor = value;
				return;
			}
		}
		super.setSetting(key, value);
	}

	@Override
	public void run()
	{
		try
		{
			// A short pause before the first request. An interrupt only ends the pause early.
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
		}
		errorCode = -2;
		errorDetail = null;
		// Stays true unless the server itself returned an error reply, so the catch block knows
		// whether to record the last HTTP status and URL.
		boolean useHttpError = true;
		try
		{
			if (mode == 1)
			{
				String baseUrl = Config.saveUrl + "&ver=142";
				if (chunks == null)
				{
					buildPayload();
				}
				RalrarexService service = RalrarexService.getInstance();
				BillingManager billing = BillingManager.getInstance();
				if (!service.isLoggedIn())
				{
					service.login();
				}
				billing.refreshPurchases();
				// Sends the chunks in order, the info chunk first. The byte array is released and
				// the chunk removed only after its request returns, so a failure leaves that chunk
				// at the head for a retry.
				while (chunks.size() > 0)
				{
					Object[] chunk = (Object[]) chunks.elementAt(0);
					Http.request(baseUrl + "&file=" + chunk[1] + "&index=" + chunk[2] + "&date=(" + sendDate + ")", (byte[]) chunk[0], true);
					chunk[0] = null;
					chunks.removeElementAt(0);
				}
			}
			else if (mode == 2)
			{
				String code = URLEncoder.encode(inquiryCode, "UTF-8");
				String baseUrl = Config.saveUrl + "&ver=142", loadUrl;
				// An empty inquiry code loads save.bin, and otherwise the URL-encoded code names
				// the file.
				if (inquiryCode.length() == 0)
				{
					loadUrl = baseUrl + "&load=save.bin";
				}
				else
				{
					loadUrl = baseUrl + "&load=" + code + ".bin";
				}
				if (chunks == null)
				{
					// The first attempt asks only for the total size, and later retries skip this
					// step because chunks is kept.
					byte[] sizeReply = Http.request(loadUrl + "&size=1", null, false);
					// an "NG" reply carries the server's error code and message
					if (1 < sizeReply.length && sizeReply[0] == 78 && sizeReply[1] == 71)
					{
						String[] lines = StringUtil.split(new String(sizeReply), "\n");
						if (1 < lines.length)
						{
							errorCode = Integer.parseInt(lines[1]);
						}
						if (2 < lines.length)
						{
							errorDetail = lines[2];
						}
						useHttpError = false;
						throw new IOException();
					}
					int totalSize = Integer.parseInt(new String(sizeReply).trim());
					// A negative size fails the attempt. A size of 0 plans no ranges, leaves
					// received empty and leads to the no-file dialog.
					if (totalSize < 0)
					{
						throw new IOException();
					}
					chunks = new Vector();
					for (int offset = 0; offset < totalSize; offset += 51200)
					{
						// Example: a total of 120000 bytes is planned as ranges (0, 51200),
						// (51200, 51200) and (102400, 17600).
						int length = offset + 51200 > totalSize?totalSize - offset:51200;
						chunks.add(new int[]
						{
							offset, length
						});
					}
					chunkTotal = chunks.size();
					received = new byte[totalSize];
				}
				while (chunks.size() > 0)
				{
					int[] range = (int[]) chunks.elementAt(0);
					byte[] reply = Http.request(loadUrl + "&pos=" + range[0] + "&len=" + range[1], null, false);
					if (1 < reply.length && reply[0] == 78 && reply[1] == 71)
					{
						String[] lines = StringUtil.split(new String(reply), "\n");
						if (1 < lines.length)
						{
							errorCode = Integer.parseInt(lines[1]);
						}
						if (2 < lines.length)
						{
							errorDetail = lines[2];
						}
						useHttpError = false;
						throw new IOException();
					}
					// A reply longer than its range, or one that would run past the buffer, fails
					// the attempt before anything is copied. A shorter reply is accepted and
					// copied at the range offset.
					if (reply.length > range[1] || range[0] + reply.length > received.length)
					{
						throw new IOException();
					}
					System.arraycopy(reply, 0, received, range[0], reply.length);
					chunks.removeElementAt(0);
				}
				// After a complete download by code, the server is asked to delete that file. The
				// no-code save.bin is not deleted.
				if (inquiryCode.length() > 0)
				{
					Http.request(Config.saveUrl + "&ver=142" + "&delete=" + code + ".bin", null, true);
				}
			}
			succeeded = true;
		}
		catch (Throwable e)
		{
			succeeded = false;
			if (useHttpError)
			{
				errorCode = Http.getLastStatus();
				errorDetail = Http.getLastUrl();
			}
		}
		// Must stay last: processInput treats a null worker as meaning succeeded, errorCode and
		// received are final.
		worker = null;
	}

	@Override
	public String toString()
	{
		return "SpForm:" + mode;
	}

	/**
	 * Without a cause there is no error report, so the list has no row for showing one.
	 */
	public SpForm()
	{
		super(3);
	}

	/**
	 * Builds a short error report from the failure and the last HTTP request, then stores it in
	 * systemData.texts[6] so a later send includes it.
	 */
	public SpForm(Throwable cause)
	{
		super(3);
		errorReport = null;
		if (cause != null)
		{
			errorReport = "";
			String url = Http.getLastUrl();
			if (url != null)
			{
				// Keeps only the file name of the last URL without its extension, so
				// "dir/name.ext" becomes "name", followed by the last status.
				int slash = url.lastIndexOf('/');
				if (slash != -1)
				{
					url = url.substring(slash + 1);
				}
				int dot = url.lastIndexOf('.');
				if (dot != -1)
				{
					url = url.substring(0, dot);
				}
				errorReport = errorReport + url + "," + Http.getLastStatus() + "\n";
			}
			String text = "" + cause;
			String className = cause.getClass().getName();
			int dot = className.lastIndexOf('.');
			if (dot != -1)
			{
				className = className.substring(dot + 1);
			}
			// Drops the package prefix from the exception text, so "java.io.IOException: msg"
			// becomes "IOException: msg".
			int start = text.indexOf(className);
			if (start != -1)
			{
				text = text.substring(start);
			}
			if (cause instanceof ConnectionException)
			{
				text = text + "," + ConnectionException.getLastCode();
			}
			if (cause instanceof UIException)
			{
				text = text + "," + UIException.getLastCode();
			}
			errorReport += text;
			// kept for the report's send, which clears it once sent
			AppData appData = AppData.getInstance();
			// Saved at once so the report survives a restart until a successful send clears it.
			appData.systemData.texts[6] = errorReport;
			try
			{
				appData.saveSettings();
			}
			catch (Exception e)
			{
			}
		}
	}
}
