/*
 * Pins down OperationBO's behaviour: measurement columns are appended in call order, table and
 * schema names are read from the POI query's FROM clause, and settings, credentials and columns
 * survive Java serialization. Each test builds its own object, so no state is shared.
 */
package com.ibm.iif.mediation;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class OperationBOTest {
	/**
	 * Only the query is set; every other field keeps its constructor default.
	 */
	private static OperationBO withQuery(String query) {
		OperationBO op = new OperationBO();
		op.setPoiQuery(query);
		return op;
	}

	@Test
	public void appendsMeasurementColumnsInOrder() {
		OperationBO op = new OperationBO();
		MeaurementColumnDetails first = new MeaurementColumnDetails();
		MeaurementColumnDetails second = new MeaurementColumnDetails();
		op.addMeasurementColumnNames(first);
		op.addMeasurementColumnNames(second);
		assertArrayEquals(new MeaurementColumnDetails[] { first, second }, op.getMeasurementColumnNames());
	}

	@Test
	public void derivesTableNameWithAndWithoutWhereAndSchema() {
		assertEquals("t", withQuery("select a from s.t where x").getTableName());
		assertEquals("t", withQuery("select a from t").getTableName());
		// "fromdate" and "somewhere" hold "from" and "where" inside a column name, so these cases
		// check that such words don't end the name lookup early.
		assertEquals("t", withQuery("select fromdate from t").getTableName());
		assertEquals("t", withQuery("select somewhere from s.t").getTableName());
	}

	@Test
	public void derivesSchemaNameAndThrowsWithoutDot() {
		assertEquals("s", withQuery("select a from s.t where x").getSchemaName());
		assertEquals("s", withQuery("select fromdate from s.t").getSchemaName());
		// A query with no dot before the table has no schema, and the test expects
		// StringIndexOutOfBoundsException rather than null or an empty name.
		try {
			withQuery("select a from t").getSchemaName();
			fail("expected StringIndexOutOfBoundsException");
		} catch (StringIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void serializesSettingsCredentialsAndColumns() throws Exception {
		OperationBO op = withQuery("select ts from plant.sensors");
		op.setTimestampColumn("ts");
		op.setJndiName("jdbc/plant");
		op.setUsername("user");
		op.setPassword("secret");
		op.addMeasurementColumnNames(new MeaurementColumnDetails());
		op.addMeasurementColumnNames(new MeaurementColumnDetails());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(op);
		}
		OperationBO back = (OperationBO) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("select ts from plant.sensors", back.getPoiQuery());
		assertEquals("ts", back.getTimestampColumn());
		assertEquals("jdbc/plant", back.getJndiName());
		assertEquals("user", back.getUsername());
		assertEquals("secret", back.getPassword());
		assertEquals(2, back.getMeasurementColumnNames().length);
		// A non-null element shows the column objects themselves were written and read back, not
		// just the array length.
		assertNotNull(back.getMeasurementColumnNames()[1]);
	}
}
