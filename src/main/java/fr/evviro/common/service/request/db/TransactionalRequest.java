/*
 * Runs the subclass's execute() inside one ORMLite transaction on the helper's connection source,
 * so its work commits together or rolls back if it throws.
 */
package fr.evviro.common.service.request.db;

import com.j256.ormlite.misc.TransactionManager;

import fr.evviro.common.db.CDatabaseHelper;

public abstract class TransactionalRequest<RESULT>
{
    public abstract RESULT execute() throws Exception;

    // TO IMPLEMENT
    protected abstract CDatabaseHelper getDatabaseHelper();

    public RESULT loadDataFromNetwork() throws Exception
    {
        return TransactionManager.callInTransaction(getDatabaseHelper().getConnectionSource(), this::execute);
    }
}
