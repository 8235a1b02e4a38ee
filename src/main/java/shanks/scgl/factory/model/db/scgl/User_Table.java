/*
 * Maps the User model to a SQLite table named User through DBFlow's ModelAdapter, turning its 23
 * columns into statement bindings and ContentValues entries, and reading them back from a cursor.
 * The static Property fields name the columns for the query builder. ALL_COLUMN_PROPERTIES, the
 * SQL strings and every bind method list the columns in the same order, so a new column must be
 * added at the same position in all of them. The text column id is the primary key and the only
 * value used by delete, by update's WHERE clause and by the existence check. The two Date fields
 * are stored as INTEGER through the DateConverter that the constructor takes from the database
 * holder.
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

public final class User_Table extends ModelAdapter<User> {

	/**
	 * The database conversion TypeConverter for {@link Date} columns.
	 */
	private final DateConverter global_typeConverterDateConverter;

	/**
	 * Holds the {@link Property} definitions for a {@link User}
	 */
	public static final Property<String> id = new Property<String>(User.class, "id");

	public static final Property<String> name = new Property<String>(User.class, "name");

	public static final Property<String> portrait = new Property<String>(User.class, "portrait");

	public static final Property<String> intro = new Property<String>(User.class, "intro");

	public static final Property<String> sex = new Property<String>(User.class, "sex");

	public static final Property<String> alias = new Property<String>(User.class, "alias");

	public static final Property<Integer> follow = new Property<Integer>(User.class, "follow");

	public static final Property<Integer> fans = new Property<Integer>(User.class, "fans");

	public static final Property<Integer> weibo = new Property<Integer>(User.class, "weibo");

	public static final Property<String> location = new Property<String>(User.class, "location");

	public static final Property<String> birthday = new Property<String>(User.class, "birthday");

	public static final Property<Integer> contribute = new Property<Integer>(User.class, "contribute");

	public static final Property<Integer> talent = new Property<Integer>(User.class, "talent");

	public static final Property<Integer> active = new Property<Integer>(User.class, "active");

	public static final Property<Integer> point = new Property<Integer>(User.class, "point");

	public static final Property<Long> followId = new Property<Long>(User.class, "followId");

	public static final Property<Long> fansId = new Property<Long>(User.class, "fansId");

	public static final Property<Long> blackId = new Property<Long>(User.class, "blackId");

	/**
	 * Date columns are Long in SQL and Date in the model. A static field cannot reach the
	 * converter, which is an instance field set in the constructor, so the getter looks it up
	 * lazily by asking FlowManager for the registered User_Table.
	 */
	public static final TypeConvertedProperty<Long, Date> modifyAt = new TypeConvertedProperty<Long, Date>(User.class, "modifyAt", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
				public TypeConverter getTypeConverter(Class<?> modelClass) {
					User_Table adapter = (User_Table)
							FlowManager.getInstanceAdapter(modelClass);
					return adapter.global_typeConverterDateConverter;
				}
			});

	public static final Property<String> banner = new Property<String>(User.class, "banner");

	public static final Property<Integer> anthCount = new Property<Integer>(User.class, "anthCount");

	/**
	 * Resolves its converter the same way as modifyAt, so both Date columns use the one converter
	 * held by the registered adapter.
	 */
	public static final TypeConvertedProperty<Long, Date> vipTime = new TypeConvertedProperty<Long, Date>(User.class, "vipTime", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				@Override
				public TypeConverter getTypeConverter(Class<?> modelClass) {
					User_Table adapter = (User_Table)
							FlowManager.getInstanceAdapter(modelClass);
					return adapter.global_typeConverterDateConverter;
				}
			});

	public static final Property<String> pinyin = new Property<String>(User.class, "pinyin");

	/**
	 * Static accessor for the private converter, taking the adapter explicitly because the field
	 * belongs to an instance.
	 */
	public static DateConverter getDateConverter(User_Table adapter) {
		return adapter.global_typeConverterDateConverter;
	}

	/**
	 * The order matches the creation and insert SQL and bind indices 1 to 23.
	 * getAllColumnProperties hands out this same array rather than a copy, so callers must not
	 * change it.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, portrait, intro, sex, alias, follow, fans, weibo, location, birthday, contribute, talent, active, point, followId, fansId, blackId, modifyAt, banner, anthCount, vipTime, pinyin};

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	/**
	 * The cast requires the holder's converter for Date to be a DateConverter; any other converter
	 * type throws ClassCastException when the adapter is built.
	 */
	public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
	}

	@Override
	public final Class<User> getModelClass() {
		return User.class;
	}

	@Override
	public final String getTableName() {
		// Returned already quoted with backticks, matching the quoting used in the SQL strings
		// below.
		return "`User`";
	}

	@Override
	public final User newInstance() {
		return new User();
	}

	/**
	 * Binds the 23 columns to the insert SQL's placeholders, with start shifting every index. With
	 * start 0, id lands on parameter 1 and pinyin on 23; with start 5 they land on 6 and 28. Null
	 * strings bind as SQL NULL, while the counters and ids are always bound as numbers.
	 */
	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
		statement.bindStringOrNull(1 + start, model.getId());
		statement.bindStringOrNull(2 + start, model.getName());
		statement.bindStringOrNull(3 + start, model.getPortrait());
		statement.bindStringOrNull(4 + start, model.getIntro());
		statement.bindStringOrNull(5 + start, model.getSex());
		statement.bindStringOrNull(6 + start, model.getAlias());
		statement.bindLong(7 + start, model.getFollow());
		statement.bindLong(8 + start, model.getFans());
		statement.bindLong(9 + start, model.getWeibo());
		statement.bindStringOrNull(10 + start, model.getLocation());
		statement.bindStringOrNull(11 + start, model.getBirthday());
		statement.bindLong(12 + start, model.getContribute());
		statement.bindLong(13 + start, model.getTalent());
		statement.bindLong(14 + start, model.getActive());
		statement.bindLong(15 + start, model.getPoint());
		statement.bindLong(16 + start, model.getFollowId());
		statement.bindLong(17 + start, model.getFansId());
		statement.bindLong(18 + start, model.getBlackId());
		// A null Date binds NULL; otherwise the converter turns it into a Long of epoch
		// milliseconds, so a Date one second after the epoch is stored as 1000.
		statement.bindNumberOrNull(19 + start, model.getModifyAt() != null ? global_typeConverterDateConverter.getDBValue(model.getModifyAt()) : null);
		statement.bindStringOrNull(20 + start, model.getBanner());
		statement.bindLong(21 + start, model.getAnthCount());
		statement.bindNumberOrNull(22 + start, model.getVipTime() != null ? global_typeConverterDateConverter.getDBValue(model.getVipTime()) : null);
		statement.bindStringOrNull(23 + start, model.getPinyin());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
		statement.bindStringOrNull(1, model.getId());
		statement.bindStringOrNull(2, model.getName());
		statement.bindStringOrNull(3, model.getPortrait());
		statement.bindStringOrNull(4, model.getIntro());
		statement.bindStringOrNull(5, model.getSex());
		statement.bindStringOrNull(6, model.getAlias());
		statement.bindLong(7, model.getFollow());
		statement.bindLong(8, model.getFans());
		statement.bindLong(9, model.getWeibo());
		statement.bindStringOrNull(10, model.getLocation());
		statement.bindStringOrNull(11, model.getBirthday());
		statement.bindLong(12, model.getContribute());
		statement.bindLong(13, model.getTalent());
		statement.bindLong(14, model.getActive());
		statement.bindLong(15, model.getPoint());
		statement.bindLong(16, model.getFollowId());
		statement.bindLong(17, model.getFansId());
		statement.bindLong(18, model.getBlackId());
		statement.bindNumberOrNull(19, model.getModifyAt() != null ? global_typeConverterDateConverter.getDBValue(model.getModifyAt()) : null);
		statement.bindStringOrNull(20, model.getBanner());
		statement.bindLong(21, model.getAnthCount());
		statement.bindNumberOrNull(22, model.getVipTime() != null ? global_typeConverterDateConverter.getDBValue(model.getVipTime()) : null);
		statement.bindStringOrNull(23, model.getPinyin());
		// id is bound both as a SET value and as the key, so an update rewrites only the row whose
		// id the model already holds and never renames a key.
		statement.bindStringOrNull(24, model.getId());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
		// Only the primary key is needed, bound to the single placeholder of the delete SQL.
		statement.bindStringOrNull(1, model.getId());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, User model) {
		contentValues.put("`id`", model.getId());
		contentValues.put("`name`", model.getName());
		contentValues.put("`portrait`", model.getPortrait());
		contentValues.put("`intro`", model.getIntro());
		contentValues.put("`sex`", model.getSex());
		contentValues.put("`alias`", model.getAlias());
		contentValues.put("`follow`", model.getFollow());
		contentValues.put("`fans`", model.getFans());
		contentValues.put("`weibo`", model.getWeibo());
		contentValues.put("`location`", model.getLocation());
		contentValues.put("`birthday`", model.getBirthday());
		contentValues.put("`contribute`", model.getContribute());
		contentValues.put("`talent`", model.getTalent());
		contentValues.put("`active`", model.getActive());
		contentValues.put("`point`", model.getPoint());
		contentValues.put("`followId`", model.getFollowId());
		contentValues.put("`fansId`", model.getFansId());
		contentValues.put("`blackId`", model.getBlackId());
		contentValues.put("`modifyAt`", model.getModifyAt() != null ? global_typeConverterDateConverter.getDBValue(model.getModifyAt()) : null);
		contentValues.put("`banner`", model.getBanner());
		contentValues.put("`anthCount`", model.getAnthCount());
		contentValues.put("`vipTime`", model.getVipTime() != null ? global_typeConverterDateConverter.getDBValue(model.getVipTime()) : null);
		contentValues.put("`pinyin`", model.getPinyin());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, User model) {
		model.setId(cursor.getStringOrDefault("id"));
		model.setName(cursor.getStringOrDefault("name"));
		model.setPortrait(cursor.getStringOrDefault("portrait"));
		model.setIntro(cursor.getStringOrDefault("intro"));
		model.setSex(cursor.getStringOrDefault("sex"));
		model.setAlias(cursor.getStringOrDefault("alias"));
		model.setFollow(cursor.getIntOrDefault("follow"));
		model.setFans(cursor.getIntOrDefault("fans"));
		model.setWeibo(cursor.getIntOrDefault("weibo"));
		model.setLocation(cursor.getStringOrDefault("location"));
		model.setBirthday(cursor.getStringOrDefault("birthday"));
		model.setContribute(cursor.getIntOrDefault("contribute"));
		model.setTalent(cursor.getIntOrDefault("talent"));
		model.setActive(cursor.getIntOrDefault("active"));
		model.setPoint(cursor.getIntOrDefault("point"));
		model.setFollowId(cursor.getLongOrDefault("followId"));
		model.setFansId(cursor.getLongOrDefault("fansId"));
		model.setBlackId(cursor.getLongOrDefault("blackId"));
		// The Date columns are read by hand. A missing column (index -1) or a NULL value is passed
		// to the converter as null, so the model field is overwritten rather than keeping an
		// earlier value.
		int index_modifyAt = cursor.getColumnIndex("modifyAt");
		if (index_modifyAt != -1 && !cursor.isNull(index_modifyAt)) {
			model.setModifyAt(this.global_typeConverterDateConverter.getModelValue(cursor.getLong(index_modifyAt)));
		} else {
			model.setModifyAt(this.global_typeConverterDateConverter.getModelValue(null));
		}
		model.setBanner(cursor.getStringOrDefault("banner"));
		model.setAnthCount(cursor.getIntOrDefault("anthCount"));
		int index_vipTime = cursor.getColumnIndex("vipTime");
		if (index_vipTime != -1 && !cursor.isNull(index_vipTime)) {
			model.setVipTime(this.global_typeConverterDateConverter.getModelValue(cursor.getLong(index_vipTime)));
		} else {
			model.setVipTime(this.global_typeConverterDateConverter.getModelValue(null));
		}
		model.setPinyin(cursor.getStringOrDefault("pinyin"));
	}

	@Override
	public final boolean exists(User model, DatabaseWrapper wrapper) {
		return SQLite.selectCountOf()
				.from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(User model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.getId()));
		return clause;
	}

	@Override
	public final Property getProperty(String columnName) {
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`id`": {
				return id;
			}
			case "`name`": {
				return name;
			}
			case "`portrait`": {
				return portrait;
			}
			case "`intro`": {
				return intro;
			}
			case "`sex`": {
				return sex;
			}
			case "`alias`": {
				return alias;
			}
			case "`follow`": {
				return follow;
			}
			case "`fans`": {
				return fans;
			}
			case "`weibo`": {
				return weibo;
			}
			case "`location`": {
				return location;
			}
			case "`birthday`": {
				return birthday;
			}
			case "`contribute`": {
				return contribute;
			}
			case "`talent`": {
				return talent;
			}
			case "`active`": {
				return active;
			}
			case "`point`": {
				return point;
			}
			case "`followId`": {
				return followId;
			}
			case "`fansId`": {
				return fansId;
			}
			case "`blackId`": {
				return blackId;
			}
			case "`modifyAt`": {
				return modifyAt;
			}
			case "`banner`": {
				return banner;
			}
			case "`anthCount`": {
				return anthCount;
			}
			case "`vipTime`": {
				return vipTime;
			}
			case "`pinyin`": {
				return pinyin;
			}
			// Unknown names fail fast instead of returning null, for example when a Visitor column
			// name is passed to this table.
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT, `name` TEXT, `portrait` TEXT, `intro` TEXT, `sex` TEXT, `alias` TEXT, `follow` INTEGER, `fans` INTEGER, `weibo` INTEGER, `location` TEXT, `birthday` TEXT, `contribute` INTEGER, `talent` INTEGER, `active` INTEGER, `point` INTEGER, `followId` INTEGER, `fansId` INTEGER, `blackId` INTEGER, `modifyAt` INTEGER, `banner` TEXT, `anthCount` INTEGER, `vipTime` INTEGER, `pinyin` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `User`(`id`,`name`,`portrait`,`intro`,`sex`,`alias`,`follow`,`fans`,`weibo`,`location`,`birthday`,`contribute`,`talent`,`active`,`point`,`followId`,`fansId`,`blackId`,`modifyAt`,`banner`,`anthCount`,`vipTime`,`pinyin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `User` SET `id`=?,`name`=?,`portrait`=?,`intro`=?,`sex`=?,`alias`=?,`follow`=?,`fans`=?,`weibo`=?,`location`=?,`birthday`=?,`contribute`=?,`talent`=?,`active`=?,`point`=?,`followId`=?,`fansId`=?,`blackId`=?,`modifyAt`=?,`banner`=?,`anthCount`=?,`vipTime`=?,`pinyin`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `User` WHERE `id`=?";
	}
}
