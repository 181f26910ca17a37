/*
 * Holds the settings for reading measurements from a database table: a JNDI name and credentials,
 * the poiQuery, the timestamp, tag, quality and measurement column mappings, and a timestamp
 * format and timezone. Callers fill it through setters. getTableName and getSchemaName parse the
 * stored poiQuery, so setPoiQuery must run before either of them.
 */
package com.ibm.iif.mediation;

import java.io.Serializable;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperationBO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String timestampColumn = null;
	private String whereCls = null;
	/**
	 * Grows by one slot on each addMeasurementColumnNames call. setMeasurementColumnNames stores
	 * the caller's array itself, so later changes the caller makes to that array show here.
	 */
	private MeaurementColumnDetails[] measurementColumnNames = null;
	private String poiQuery = null;
	private String jndiName = null;
	private String timestampFormat=null;
	private String timezone=null;
	private String tagColumn = null;
	private String username=null;
	private String password=null;
	private String qualityColumn=null;
	
	public String getTimestampColumn() {
		return timestampColumn;
	}
	public void setTimestampColumn(String timestampColumn) {
		this.timestampColumn = timestampColumn;
	}
	public String getWhereCls() {
		return whereCls;
	}
	public void setWhereCls(String whereCls) {
		this.whereCls = whereCls;
	}
	public MeaurementColumnDetails[] getMeasurementColumnNames() {
		return measurementColumnNames;
	}
	public void setMeasurementColumnNames(MeaurementColumnDetails[] measurementColumnNames) {
		this.measurementColumnNames = measurementColumnNames;
	}
 	public void addMeasurementColumnNames(MeaurementColumnDetails measurementColumnName) {
		// grow the array by one and append the new column
		if (measurementColumnNames == null) {
			measurementColumnNames = new MeaurementColumnDetails[] { measurementColumnName };
			return;
		}
		// copyOf yields a new array, so an array returned earlier by getMeasurementColumnNames
		// keeps its old length and contents.
		measurementColumnNames = Arrays.copyOf(measurementColumnNames, measurementColumnNames.length + 1);
		measurementColumnNames[measurementColumnNames.length - 1] = measurementColumnName;
	}
	public String getJndiName() {
		return jndiName;
	}
	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}
	public String getPoiQuery() {
		return poiQuery;
	}
	public void setPoiQuery(String poiQuery) {
		this.poiQuery = poiQuery;
	}
	public String getTagColumn() {
		return tagColumn;
	}
	public void setTagColumn(String tag) {
		tagColumn = tag;
		
	}
	/**
	 * Derives the table name from poiQuery by position of the lowercase whole words "from" and "where";
	 * uppercase keywords are not found. Example: "select a from s.t where x" gives "t". Throws if
	 * poiQuery is null.
	 */
	public String getTableName(){
		String tableName = null;
		int fromIndex = indexOfWord(poiQuery, "from");
		int whereIndex = indexOfWord(poiQuery, "where");
		if (whereIndex != -1){
			// The +4 leaves the space after "from" at the start of the slice, and the final trim
			// removes it.
			tableName = poiQuery.substring(fromIndex+4, whereIndex);
		}else{
			// Example: "select a from t" has "from" at index 9, so the slice starts at 14 and
			// gives "t".
			tableName = poiQuery.substring(fromIndex+5);
		}
		// With no dot, indexOf gives -1, and the +1 makes this keep the whole string.
		tableName = tableName.substring(tableName.indexOf(".")+1);
		return tableName.trim();
	}
	public String getSchemaName(){
		String tableName = null;
		String schemaName = null;
		int fromIndex = indexOfWord(poiQuery, "from");
		int whereIndex = indexOfWord(poiQuery, "where");
		if (whereIndex != -1){
			tableName = poiQuery.substring(fromIndex+4, whereIndex);
		}else{
			tableName = poiQuery.substring(fromIndex+5);
		}
		// For "select a from s.t where x" the slice is " s.t ", which gives " s" before the trim.
		// With no dot, substring(0, -1) throws StringIndexOutOfBoundsException.
		schemaName = tableName.substring(0,tableName.indexOf("."));
		System.out.println("schema--"+schemaName+"--");
		return schemaName.trim();
	}
	private static int indexOfWord(String text, String word) {
		// The word goes into the regex unescaped, so callers pass plain letters only. The \b
		// boundaries stop matches inside longer words such as "fromage" or "from_date". Only the
		// first match counts, and a null text throws NullPointerException.
		Matcher matcher = Pattern.compile("\\b" + word + "\\b").matcher(text);
		return matcher.find() ? matcher.start() : -1;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getTimestampFormat() {
		return timestampFormat;
	}
	public void setTimestampFormat(String timestampFormat) {
		this.timestampFormat = timestampFormat;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	public String getQualityColumn() {
		return qualityColumn;
	}
	public void setQualityColumn(String qualityColumn) {
		this.qualityColumn = qualityColumn;
	}
	
	
}
