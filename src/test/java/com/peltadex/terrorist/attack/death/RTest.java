/*
 * Compares four generated R classes by reflection to check that they read one shared id table. The
 * first test walks each nested type class of the reference R except styleable, requires equal
 * field names and values in every package, and checks each id's top byte and type byte. The second
 * test checks that styleable arrays are strictly sorted and that each index constant selects the
 * attr id of the same name. Both tests read nested classes and static values through the type and
 * fields helpers.
 */
package com.peltadex.terrorist.attack.death;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Test;

public class RTest {

    private static final Class<?>[] PACKAGES = {
        R.class,
        com.applovin.mediation.R.class,
        com.google.example.games.mainlibproj.R.class,
        com.google.unity.mediation.AppLovin.R.class,
    };

    /** The nested class of {@code r} with the given simple name, such as "string". */
    private static Class<?> type(Class<?> r, String name) {
        for (Class<?> nested : r.getDeclaredClasses()) {
            if (nested.getSimpleName().equals(name)) {
                return nested;
            }
        }
        return null;
    }

    /** Every static field of a type class, by name. */
    private static Map<String, Object> fields(Class<?> type) throws IllegalAccessException {
        Map<String, Object> values = new TreeMap<>();
        for (Field field : type.getDeclaredFields()) {
            // get(null) reads a static value; an instance field here would throw
            // NullPointerException.
            values.put(field.getName(), field.get(null));
        }
        return values;
    }

    @Test
    public void everyPackageReadsTheSameIdsFromOneTable() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> appType : R.class.getDeclaredClasses()) {
            String name = appType.getSimpleName();
            // Styleable fields hold int arrays, which Map equality compares by reference and which
            // the Integer casts below cannot handle, so the second test checks them instead.
            if (name.equals("styleable")) {
                continue;
            }
            Map<String, Object> app = fields(appType);
            for (Class<?> r : PACKAGES) {
                Class<?> libType = type(r, name);
                assertNotNull(r.getName() + " lacks " + name, libType);
                assertEquals(r.getName() + "." + name, app, fields(libType));
            }
            Set<Integer> ids = new HashSet<>();
            // Takes the type byte of the first id by name; for example, 0x7f0b0001 shifted right
            // by 16 and masked gives 0x0b. An empty type class makes next() throw.
            int typeByte = ((Integer) app.values().iterator().next() >>> 16) & 0xff;
            for (Map.Entry<String, Object> id : app.entrySet()) {
                int value = (Integer) id.getValue();
                assertTrue("duplicate id R." + name + "." + id.getKey(), ids.add(value));
                assertEquals("package byte of R." + name + "." + id.getKey(), 0x7f, value >>> 24);
                assertEquals("type byte of R." + name + "." + id.getKey(), typeByte, (value >>> 16) & 0xff);
            }
            assertTrue("type byte shared by R." + name, typeBytes.add(typeByte));
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttrsInSortedArrays() throws Exception {
        Map<String, Object> attrs = fields(R.attr.class);
        for (Class<?> r : PACKAGES) {
            Map<String, Object> styleable = fields(type(r, "styleable"));
            for (Map.Entry<String, Object> entry : styleable.entrySet()) {
                if (entry.getValue() instanceof int[]) {
                    int[] array = (int[]) entry.getValue();
                    // The strict comparison also rejects repeated attr ids.
                    for (int i = 1; i < array.length; i++) {
                        assertTrue(r.getName() + ".styleable." + entry.getKey() + " not sorted", array[i - 1] < array[i]);
                    }
                    continue;
                }
                // A limit of 2 splits only at the first underscore, so SignInButton_colorScheme
                // yields the array SignInButton and the attr colorScheme.
                String[] parts = entry.getKey().split("_", 2);
                int[] array = (int[]) styleable.get(parts[0]);
                assertNotNull(r.getName() + ".styleable." + entry.getKey() + " has no array", array);
                // Attr ids come from the reference R, whose attr values the first test requires to
                // match every package.
                assertEquals(r.getName() + ".styleable." + entry.getKey(),
                        attrs.get(parts[1]), array[(Integer) entry.getValue()]);
            }
        }
    }
}
