/*
 * Persists a single client id string as the JSON field "app_id" through the
 * PersistentJsonableModel save and restore cycle, keyed by a Context. One constructor loads the
 * stored value through restore, and the other assigns a new id and saves it at once. setClientId
 * saves each non-null change. The class is abstract, and the nested Builder returns anonymous
 * subclasses whose getUniqueName returns the name the caller passed in.
 */
package com.nornera.android.core.communication;

import android.content.Context;

import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

public abstract class AuthenticationId extends PersistentJsonableModel
{
    @JsonableModel.JsonField(key = "app_id")
    private String clientId;

    public AuthenticationId(Context context)
    {
        super(0);
        restore(context);
    }

    public AuthenticationId(Context context, String clientId)
    {
        super(0);
        this.clientId = clientId;
        save(context);
    }

    @Override
    public boolean clear(Context context)
    {
        return super.clear(context);
    }

    @Override
    protected void onUpgrade(int previousVersion, String serializedModel)
    {

    }

    @Override
    protected void onDowngrade(int newVersion, String serializedModel)
    {

    }

    @Override
    public synchronized boolean restore(Context context)
    {
        return super.restore(context);
    }

    public String getClientId()
    {
        return clientId;
    }

    public void setClientId(Context context, String clientId)
    {
        // A null id is ignored: the field keeps its previous value and nothing is saved.
        if(clientId != null)
        {
            this.clientId = clientId;
            save(context);
        }
    }

    public static final class Builder
    {
        /**
         * newId writes clientId at once, while getId reads back whatever an earlier save stored
         * for the same uniqueName.
         */
        public static AuthenticationId newId(Context context, final String uniqueName, String clientId)
        {
            return new AuthenticationId(context, clientId){
                @Override
                public String getUniqueName()
                {
                    return uniqueName;
                }
            };
        }

        public static AuthenticationId getId(Context context, final String uniqueName)
        {
            return new AuthenticationId(context){
                @Override
                public String getUniqueName()
                {
                    return uniqueName;
                }
            };
        }
    }
}
