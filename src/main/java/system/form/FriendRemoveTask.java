/*
 * Background job that removes form.friend by its plain id, reloads the list and closes. A failure
 * shows an HTTP error naming the friend, and clearBusy always runs.
 */
package system.form;

import ralrarex.android.io.Http;
import ralrarex.android.util.SecureString;

final class FriendRemoveTask implements Runnable
{
    final FriendForm form;
    FriendRemoveTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			form.friendData.removeFriend(SecureString.toPlainString(form.friend.id));
			form.friendData.reload();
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
