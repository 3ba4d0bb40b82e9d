/*
 * Generic JDBC data access on a JdbcTemplate that is built from the injected DataSource or handed
 * over through setSession. Subclasses run SimpleSQL statements through the protected helpers and
 * get back upper-case-keyed column maps, or populated entities when the SimpleSQL names a model
 * class. The CRUD methods work out table, column and key names by reflection, treating the first
 * field that getDeclaredFields returns (static and transient ones skipped) as the key.
 */
package com.lxt2.common.base;

import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.model.PageSQL4PartList;
import com.lxt2.common.common.model.SimpleSQL;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAL基类：通过Spring JDBC执行注入的SQL，并按约定读写实体。
 * 实体约定：表名为类名按驼峰加下划线的大写（TlClient -> TL_CLIENT），
 * 列名为字段名的大写，第一个字段为主键；static、transient字段不映射。
 */
public class BaseDAL implements IBaseDAL {

	/** 行以LinkedHashMap返回，键为大写列名。 */
	private static final RowMapper<Map<String, Object>> ROW_MAPPER = new ColumnMapRowMapper() {
		// Keeps columns in result-set order, which queryCountByArgs relies on when it reads the
		// first column.
		@Override
		protected Map<String, Object> createColumnMap(int columnCount) {
			return new LinkedHashMap<String, Object>(columnCount);
		}

		// Upper-cased keys let modelMapper and the CRUD code find a column by
		// field.getName().toUpperCase(), whatever case the driver reports.
		@Override
		protected String getColumnKey(String columnName) {
			return columnName.toUpperCase();
		}
	};

	/**
	 * Shared with other DAOs through getSession/setSession; null until a data source or session is
	 * set.
	 */
	protected JdbcTemplate session;

	/** queryAll所查的实体类 */
	private Class<?> modelClass;

	public void setDataSource(DataSource dataSource) {
		this.session = new JdbcTemplate(dataSource);
	}

	public void setModelClass(Class<?> modelClass) {
		this.modelClass = modelClass;
	}

	public Object getSession() {
		return session;
	}

	public void setSession(Object session) {
		this.session = (JdbcTemplate) session;
	}

	protected List queryListByArgs(SimpleSQL sql, Object... args) throws Exception {
		if (null != sql.getModelClass()) {
			return session.query(sql.getSql(), modelMapper(sql.getModelClass()), args);
		}
		return session.query(sql.getSql(), ROW_MAPPER, args);
	}

	protected List query(SimpleSQL sql) throws Exception {
		return queryListByArgs(sql);
	}

	/**
	 * 首行首列的数值，无行时为0。
	 */
	protected int queryCountByArgs(SimpleSQL sql, Object... args) throws Exception {
		List<Map<String, Object>> rows = session.query(sql.getSql(), ROW_MAPPER, args);
		// Only the first row's first column is read; e.g. a select count(*) returning 7 gives 7. A
		// non-numeric first column throws ClassCastException.
		return rows.isEmpty() ? 0 : ((Number) rows.get(0).values().iterator().next()).intValue();
	}

	protected int executeUpdateByArgs(SimpleSQL sql, Object... args) throws Exception {
		return session.update(sql.getSql(), args);
	}

	/**
	 * 返回[start, start+limit)的行及总记录数。
	 */
	protected Page queryPageByArgs(PageSQL4PartList sql, Long start, Long limit, Object... args)
			throws Exception {
		// An explicit null args array is replaced by an empty one, so copyOf and the count query
		// get a real array.
		Object[] params = null == args ? new Object[0] : args;
		Page page = new Page();
		// Counting over the whole statement as a derived table gives the total without start and
		// limit applied.
		page.totalCount = session.queryForObject("select count(*) from (" + sql.getSql() + ") t",
				Long.class, params);
		// Paging values go after the caller's arguments: args {5}, start 20, limit 10 become {5,
		// 20, 10} and fill the two trailing placeholders, so rows 21 to 30 come back.
		Object[] pageParams = Arrays.copyOf(params, params.length + 2, Object[].class);
		pageParams[params.length] = start;
		pageParams[params.length + 1] = limit;
		page.dataList = session.query("select * from (" + sql.getSql()
				+ ") t offset ? rows fetch next ? rows only", ROW_MAPPER, pageParams);
		return page;
	}

	public Object save(Object model) throws Exception {
		final List<Field> fields = fields(model.getClass());
		Field id = fields.get(0);
		List<String> columns = new ArrayList<String>();
		final List<Object> values = new ArrayList<Object>();
		// Only non-null fields are inserted, so null fields fall back to column defaults.
		for (Field field : fields) {
			Object value = field.get(model);
			if (null != value) {
				columns.add(field.getName().toUpperCase());
				values.add(value);
			}
		}
		final String sql = "insert into " + tableName(model.getClass()) + " ("
				+ String.join(",", columns) + ") values ("
				+ String.join(",", java.util.Collections.nCopies(columns.size(), "?")) + ")";
		// When the key is already set, a plain insert suffices and that key is returned.
		if (null != id.get(model)) {
			session.update(sql, values.toArray());
			return id.get(model);
		}
		final String idColumn = id.getName().toUpperCase();
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// Otherwise the driver is asked for the generated value of the key column, with the values
		// bound in the same order as the columns.
		session.update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, new String[] { idColumn });
			for (int i = 0; i < values.size(); i++) {
				ps.setObject(i + 1, values.get(i));
			}
			return ps;
		}, keyHolder);
		// The generated key is converted to the field type, e.g. a BigDecimal 15 becomes Integer
		// 15 for an Integer field, and is written back into the model.
		id.set(model, convert(keyHolder.getKey(), id.getType()));
		return id.get(model);
	}

	public boolean update(Object model) throws Exception {
		List<Field> fields = fields(model.getClass());
		List<String> sets = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// Every non-key field is written, nulls included, so a null field sets its column to null.
		for (Field field : fields.subList(1, fields.size())) {
			sets.add(field.getName().toUpperCase() + "=?");
			values.add(field.get(model));
		}
		// The key value goes last to fill the where placeholder; the result is true when at least
		// one row changed.
		values.add(fields.get(0).get(model));
		return session.update("update " + tableName(model.getClass()) + " set " + String.join(",", sets)
				+ " where " + fields.get(0).getName().toUpperCase() + "=?", values.toArray()) > 0;
	}

	public boolean delete(Object model) throws Exception {
		Field id = fields(model.getClass()).get(0);
		return session.update("delete from " + tableName(model.getClass()) + " where "
				+ id.getName().toUpperCase() + "=?", id.get(model)) > 0;
	}

	public Object queryByID(Class<?> modelClass, Object id) throws Exception {
		List<?> list = session.query("select * from " + tableName(modelClass) + " where "
				+ fields(modelClass).get(0).getName().toUpperCase() + "=?", modelMapper(modelClass), id);
		// A key lookup yields the first row, or null when there is none.
		return list.isEmpty() ? null : list.get(0);
	}

	public List queryAll() throws Exception {
		// Returns column maps, not entities; setModelClass must have been called first.
		return session.query("select * from " + tableName(modelClass), ROW_MAPPER);
	}

	protected static String tableName(Class<?> modelClass) {
		// An underscore is inserted only between a lower-case and an upper-case letter:
		// TlAlertSendLog -> TL_ALERT_SEND_LOG, while XMLFile -> XMLFILE.
		return modelClass.getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
	}

	private static List<Field> fields(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			// Bitmask test that skips any field that is static or transient.
			if (0 == (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT))) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static <T> RowMapper<T> modelMapper(final Class<T> modelClass) {
		return (ResultSet rs, int rowNum) -> {
			try {
				// The entity needs an accessible no-argument constructor.
				T model = modelClass.getDeclaredConstructor().newInstance();
				Map<String, Object> row = ROW_MAPPER.mapRow(rs, rowNum);
				for (Field field : fields(modelClass)) {
					Object value = convert(row.get(field.getName().toUpperCase()), field.getType());
					// Null or absent columns leave the field at its default value.
					if (null != value) {
						field.set(model, value);
					}
				}
				return model;
			} catch (ReflectiveOperationException e) {
				// Reflection failures are wrapped because RowMapper.mapRow may only throw
				// SQLException.
				throw new SQLException(e);
			}
		};
	}

	private static Object convert(Object value, Class<?> type) {
		if (null == value) {
			return null;
		}
		if (type == String.class) {
			return value.toString();
		}
		if (Date.class.isAssignableFrom(type)) {
			return value;
		}
		// Values that are not numbers are parsed as double text: " 42 " -> 42.0 -> 42 for an
		// Integer field. Text that is not numeric throws NumberFormatException.
		Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString().trim());
		if (type == Integer.class || type == int.class) {
			return number.intValue();
		}
		if (type == Long.class || type == long.class) {
			return number.longValue();
		}
		if (type == Short.class || type == short.class) {
			return number.shortValue();
		}
		if (type == Float.class || type == float.class) {
			return number.floatValue();
		}
		if (type == Double.class || type == double.class) {
			return number.doubleValue();
		}
		return value;
	}
}
