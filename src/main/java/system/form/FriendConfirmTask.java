/*
 * Background job that marks the friend's numeric id as confirmed in AppData, removes that friend,
 * reloads the list, saves app data and closes. Any failure shows an HTTP error naming the friend.
 */
package system.form;

import ralrarex.android.io.Http;
import ralrarex.android.util.SecureString;

import main.AppData;

final class FriendConfirmTask implements Runnable
{
    final FriendForm form;
    FriendConfirmTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			// parseInt runs first, so a non-numeric id throws before the list is changed.
			AppData.setFriendConfirmed(Integer.parseInt(SecureString.toPlainString(form.friend.id)));
			form.friendData.removeFriend(SecureString.toPlainString(form.friend.id));
			form.friendData.reload();
			FriendForm.appData.saveData();
			form.close();
		}
		catch(Exception ex)
		{
			form.switchTo(form.createHttpErrorForm(Http.getLastError(), SecureString.toPlainString(form.friend.name)));
		}
		finally
		{
			FriendForm.clearBusy(form);
		}
	}
}
