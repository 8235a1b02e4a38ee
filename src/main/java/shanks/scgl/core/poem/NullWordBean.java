/*
 * Placeholder WordBean whose info methods return empty strings instead of formatted text.
 */
package shanks.scgl.core.poem;

import android.content.Context;

class NullWordBean extends WordBean
{

    @Override
    public String getMainInfo(Context context)
    {
        return "";
    }

    @Override
    public String getRhymeInfo(Context context)
    {
        return "";
    }
}
