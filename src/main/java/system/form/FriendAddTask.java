/*
 * Background job that adds form.friend by its plain id, then switches to a FriendForm built with 5
 * that holds the same friend and closes this form. On failure it shows an HTTP error naming the
 * friend. clearBusy runs in every case.
 */
package system.form;

import ralrarex.android.io.Http;
import ralrarex.android.util.SecureString;

final class FriendAddTask implements Runnable
{
    final FriendForm form;
    FriendAddTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			form.friendData.addFriend(SecureString.toPlainString(form.friend.id));
			FriendForm f = new FriendForm(5);
			f.friend = form.friend;
			form.switchTo(f);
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
