/*
 * Background job that looks up form.searchId and switches to a FriendForm built with 4 holding the
 * result. Any exception shows an HTTP error with no name, and clearBusy always runs.
 */
package system.form;

import ralrarex.android.io.Http;

import system.friend.ui.Friend;

final class FriendDetailTask implements Runnable
{
    final FriendForm form;
    FriendDetailTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			Friend f = form.friendData.findFriend(form.searchId);
			FriendForm ff = new FriendForm(4);
			ff.friend = f;
			form.switchTo(ff);
		}
		catch(Exception ex)
		{
			form.switchTo(form.createHttpErrorForm(Http.getLastError(), null));
		}
		finally
		{
			FriendForm.clearBusy(form);
		}
	}
}
