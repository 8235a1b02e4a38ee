/*
 * Maps the Visitor model to a Visitor table through DBFlow's ModelAdapter, storing a text id key,
 * an update Date as INTEGER, a visit count and two references to User rows. The visited and
 * visitor references are stored only as User ids in visited_id and visitor_id, which the creation
 * SQL declares as foreign keys to User's id. Reading a row back builds a fresh User holding just
 * that id, so the other User fields stay unset until loaded separately. As in the User adapter,
 * the property array, the SQL strings and every bind method share one column order.
 */
package shanks.scgl.factory.model.db.scgl;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Visitor_Table extends ModelAdapter<Visitor> {

	/**
	 * The database conversion TypeConverter for {@link Date} columns.
	 */
	private final DateConverter global_typeConverterDateConverter;

	/**
	 * Holds the {@link Property} definitions for a {@link Visitor}
	 */
	public static final Property<String> id = new Property<String>(Visitor.class, "id");

	/**
	 * Same lazy converter lookup as User_Table's Date columns: FlowManager returns the registered
	 * Visitor_Table, whose instance field holds the converter.
	 */
	public static final TypeConvertedProperty<Long, Date> updateAt = new TypeConvertedProperty<Long, Date>(Visitor.class, "updateAt", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
				public TypeConverter getTypeConverter(Class<?> modelClass) {
					Visitor_Table adapter = (Visitor_Table)
							FlowManager.getInstanceAdapter(modelClass);
					return adapter.global_typeConverterDateConverter;
				}
			});

	/**
	 * visited_id and visitor_id hold User ids while the model keeps whole User objects; the bind
	 * and load methods translate between the two.
	 */
	public static final Property<String> visited_id = new Property<String>(Visitor.class, "visited_id");

	public static final Property<String> visitor_id = new Property<String>(Visitor.class, "visitor_id");

	public static final Property<Integer> times = new Property<Integer>(Visitor.class, "times");

	public static DateConverter getDateConverter(Visitor_Table adapter) {
		return adapter.global_typeConverterDateConverter;
	}

	/**
	 * The order id, updateAt, visited_id, visitor_id, times matches parameters 1 to 5 of the
	 * insert SQL.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, updateAt, visited_id, visitor_id, times};

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	public Visitor_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		// The holder's converter for Date must be a DateConverter, or construction fails on the
		// cast.
		global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
	}

	@Override
	public final Class<Visitor> getModelClass() {
		return Visitor.class;
	}

	@Override
	public final String getTableName() {
		return "`Visitor`";
	}

	@Override
	public final Visitor newInstance() {
		return new Visitor();
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Visitor model, int start) {
		statement.bindStringOrNull(1 + start, model.getId());
		statement.bindNumberOrNull(2 + start, model.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateAt()) : null);
		// A null reference binds NULL, and a present User binds only its id, which may itself be
		// null. No User row is written here, so saving a Visitor does not save the Users it points
		// to.
		if (model.getVisited() != null) {
			statement.bindStringOrNull(3 + start, model.getVisited().getId());
		} else {
			statement.bindNull(3 + start);
		}
		if (model.getVisitor() != null) {
			statement.bindStringOrNull(4 + start, model.getVisitor().getId());
		} else {
			statement.bindNull(4 + start);
		}
		statement.bindLong(5 + start, model.getTimes());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Visitor model) {
		statement.bindStringOrNull(1, model.getId());
		statement.bindNumberOrNull(2, model.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateAt()) : null);
		// Same reference handling as insert, without the start offset.
		if (model.getVisited() != null) {
			statement.bindStringOrNull(3, model.getVisited().getId());
		} else {
			statement.bindNull(3);
		}
		if (model.getVisitor() != null) {
			statement.bindStringOrNull(4, model.getVisitor().getId());
		} else {
			statement.bindNull(4);
		}
		statement.bindLong(5, model.getTimes());
		// Parameter 6 repeats the id for WHERE `id`=?, after the five SET values.
		statement.bindStringOrNull(6, model.getId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Visitor model) {
		statement.bindStringOrNull(1, model.getId());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, Visitor model) {
		contentValues.put("`id`", model.getId());
		contentValues.put("`updateAt`", model.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateAt()) : null);
		// Null references become explicit putNull entries, so the column is present with NULL
		// rather than left out.
		if (model.getVisited() != null) {
			contentValues.put("`visited_id`", model.getVisited().getId());
		} else {
			contentValues.putNull("`visited_id`");
		}
		if (model.getVisitor() != null) {
			contentValues.put("`visitor_id`", model.getVisitor().getId());
		} else {
			contentValues.putNull("`visitor_id`");
		}
		contentValues.put("`times`", model.getTimes());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Visitor model) {
		model.setId(cursor.getStringOrDefault("id"));
		int index_updateAt = cursor.getColumnIndex("updateAt");
		if (index_updateAt != -1 && !cursor.isNull(index_updateAt)) {
			model.setUpdateAt(this.global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updateAt)));
		} else {
			model.setUpdateAt(this.global_typeConverterDateConverter.getModelValue(null));
		}
		// A non-null visited_id yields a new User with only its id set. No User row is queried
		// here, so fields such as name keep their defaults.
		int index_visited_id = cursor.getColumnIndex("visited_id");
		if (index_visited_id != -1 && !cursor.isNull(index_visited_id)) {
			model.setVisited(new User());
			model.getVisited().setId(cursor.getString(index_visited_id));
		} else {
			model.setVisited((User) null);
		}

		// A NULL or missing visitor_id clears the reference, the same way as visited_id above.
		int index_visitor_id = cursor.getColumnIndex("visitor_id");
		if (index_visitor_id != -1 && !cursor.isNull(index_visitor_id)) {
			model.setVisitor(new User());
			model.getVisitor().setId(cursor.getString(index_visitor_id));
		} else {
			model.setVisitor((User) null);
		}

		model.setTimes(cursor.getIntOrDefault("times"));
	}

	@Override
	public final boolean exists(Visitor model, DatabaseWrapper wrapper) {
		return SQLite.selectCountOf()
				.from(Visitor.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Visitor model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.getId()));
		return clause;
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quotes the name before matching, so visited_id and `visited_id` both resolve; an unknown
		// name throws.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`id`": {
				return id;
			}
			case "`updateAt`": {
				return updateAt;
			}
			case "`visited_id`": {
				return visited_id;
			}
			case "`visitor_id`": {
				return visitor_id;
			}
			case "`times`": {
				return times;
			}
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final String getCreationQuery() {
		// The referenced table name is taken from FlowManager when the query is built. ON DELETE
		// NO ACTION means deleting a User does not cascade to the Visitor rows that point at its
		// id.
		return "CREATE TABLE IF NOT EXISTS `Visitor`(`id` TEXT, `updateAt` INTEGER, `visited_id` TEXT, `visitor_id` TEXT, `times` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`visited_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`visitor_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Five placeholders, in the order bindToInsertStatement binds them.
		return "INSERT INTO `Visitor`(`id`,`updateAt`,`visited_id`,`visitor_id`,`times`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `Visitor` SET `id`=?,`updateAt`=?,`visited_id`=?,`visitor_id`=?,`times`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Visitor` WHERE `id`=?";
	}
}
