package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

import shanks.scgl.factory.model.db.rhyme.Clzy_Table;
import shanks.scgl.factory.model.db.rhyme.Jzty_Table;
import shanks.scgl.factory.model.db.rhyme.Psy_Table;
import shanks.scgl.factory.model.db.rhyme.RhymeDatabase;
import shanks.scgl.factory.model.db.rhyme.Zhty_Table;
import shanks.scgl.factory.model.db.rhyme.Zhxy_Table;
import shanks.scgl.factory.model.db.rhyme.Zyyy_Table;
import shanks.scgl.factory.model.db.scgl.Anthology_Table;
import shanks.scgl.factory.model.db.scgl.Comment_Table;
import shanks.scgl.factory.model.db.scgl.Draft_Table;
import shanks.scgl.factory.model.db.scgl.Favor_Table;
import shanks.scgl.factory.model.db.scgl.Folder_Table;
import shanks.scgl.factory.model.db.scgl.Keep_Table;
import shanks.scgl.factory.model.db.scgl.Message_Table;
import shanks.scgl.factory.model.db.scgl.PageIndex_Table;
import shanks.scgl.factory.model.db.scgl.PoemDlCache_Table;
import shanks.scgl.factory.model.db.scgl.Poem_Table;
import shanks.scgl.factory.model.db.scgl.Rule_Table;
import shanks.scgl.factory.model.db.scgl.ScglDatabase;
import shanks.scgl.factory.model.db.scgl.Session_Table;
import shanks.scgl.factory.model.db.scgl.User_Table;
import shanks.scgl.factory.model.db.scgl.Visitor_Table;
import shanks.scgl.factory.model.db.scgl.Weibo_Table;
import shanks.scgl.factory.model.db.view.MemberUserModel_QueryTable;
import shanks.scgl.factory.model.db.view.RuleWrapModel_QueryTable;
import shanks.scgl.factory.model.db.view.SampleUserModel_QueryTable;

/**
 * Stand-in for the registry DBFlow's annotation processor generates: the app's two databases,
 * the tables of each (the app's *_Table adapters), their migrations and the Date converter. Written by hand.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // Only Date gets a converter, so getTypeConverterForClass returns null for Boolean,
        // Calendar or UUID, which DBFlow's generated registry covers with its default converters.
        putTypeConverter(Date.class, new DateConverter());

        // A table or migration not added here is unknown to FlowManager and gets no creation
        // query, whereas the generated registry picks up every annotated class.
        DatabaseDefinition scgl = new DatabaseDefinition(ScglDatabase.class);
        putDatabase(ScglDatabase.class, scgl);
        putAdapter(new Anthology_Table(this, scgl));
        putAdapter(new Comment_Table(this, scgl));
        putAdapter(new Draft_Table(scgl));
        putAdapter(new Favor_Table(this, scgl));
        putAdapter(new Folder_Table(scgl));
        putAdapter(new Keep_Table(this, scgl));
        putAdapter(new Message_Table(this, scgl));
        putAdapter(new PageIndex_Table(scgl));
        putAdapter(new Poem_Table(this, scgl));
        putAdapter(new PoemDlCache_Table(scgl));
        putAdapter(new Rule_Table(scgl));
        putAdapter(new Session_Table(this, scgl));
        putAdapter(new User_Table(this, scgl));
        putAdapter(new Visitor_Table(this, scgl));
        putAdapter(new Weibo_Table(this, scgl));
        putAdapter(new MemberUserModel_QueryTable(scgl));
        putAdapter(new RuleWrapModel_QueryTable(scgl));
        putAdapter(new SampleUserModel_QueryTable(scgl));
        scgl.addMigration(new ScglDatabase.AddBlackIdToUser());

        DatabaseDefinition rhyme = new DatabaseDefinition(RhymeDatabase.class);
        putDatabase(RhymeDatabase.class, rhyme);
        putAdapter(new Psy_Table(rhyme));
        putAdapter(new Clzy_Table(rhyme));
        putAdapter(new Zhxy_Table(rhyme));
        putAdapter(new Zyyy_Table(rhyme));
        putAdapter(new Jzty_Table(rhyme));
        putAdapter(new Zhty_Table(rhyme));
    }
}
