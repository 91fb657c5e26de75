/*
 * Background job that reloads the friend list and selects its first entry, or closes the form when
 * the list is empty. A failure shows an HTTP error with no name.
 */
package system.form;

import ralrarex.android.io.Http;

import system.friend.ui.Friend;

final class FriendLoadTask implements Runnable
{
    final FriendForm form;
    FriendLoadTask(FriendForm _form)
    {
        form = _form;
    }

	@Override
	public final void run()
	{
		try
		{
			form.friendData.reload();
			if(form.friendData.friends.size() > 0) form.friend = (Friend)form.friendData.friends.firstElement();
			else form.close();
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
