/*
 * Background job that sends a friend request for form.friend, then builds a FriendForm with 7
 * carrying the same friend and switches to it. It is also kept in form.nextForm. The current form
 * is not closed here. Failures show an HTTP error naming the friend.
 */
package system.form;

import ralrarex.android.io.Http;
import ralrarex.android.util.SecureString;

final class FriendRequestTask implements Runnable
{
    final FriendForm form;
    FriendRequestTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			form.friendData.requestFriend(SecureString.toPlainString(form.friend.id));
			form.nextForm = new FriendForm(7);
			form.nextForm.friend = form.friend;
			form.switchTo(form.nextForm);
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
