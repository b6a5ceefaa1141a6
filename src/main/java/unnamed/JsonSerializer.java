/*
 * Serializes objects to JSON with Jackson 1.x, with per-call filtering of properties by name. A
 * mix-in carrying @JsonFilter("PropertyFilterMixIn") is attached to a target class, so
 * toJsonFormatted can supply a filter that keeps only, or drops, the given names. toResultJson
 * wraps a filtered body in a success/data or success/msg envelope. toMapList turns entity
 * collections into ordered maps, dropping blank values and filtered keys.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonFilter;
import org.codehaus.jackson.map.ser.FilterProvider;
import org.codehaus.jackson.map.ser.impl.SimpleBeanPropertyFilter;
import org.codehaus.jackson.map.ser.impl.SimpleFilterProvider;
import org.brisarex.db.AbsPojoEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonSerializer {

	private static final Logger log = LoggerFactory.getLogger(JsonSerializer.class);

	public final static short FILTER_MODE_ONLY = 1;
	public final static short FILTER_MODE_EXCEPT = 2;

	/**
	 * The filter id must equal the name registered in toJsonFormatted's SimpleFilterProvider.
	 */
	@JsonFilter("PropertyFilterMixIn")
	class PropertyFilterMixIn {
	};

	/**
	 * Each instance has its own mapper, so the mix-in, and therefore filtering, applies only to
	 * the class given to create.
	 */
	private ObjectMapper mapper = null;
	private JsonFactory jsonFactory = null;
	private short filterMode;

	public static JsonSerializer create(Class<?> target) {
		return createWithMode(target, FILTER_MODE_EXCEPT);
	}

	public static JsonSerializer createWithMode(Class<?> target, short filterMode) {
		JsonSerializer jf = new JsonSerializer();
		jf.filterMode = filterMode;
		jf.addMixIn(target, PropertyFilterMixIn.class);
		return jf;
	}

	private void addMixIn(Class<?> target, Class<?> mixinSource) {
		mapper.getSerializationConfig().addMixInAnnotations(target, mixinSource);
		// Also registered for deserialization on the same mapper.
		mapper.getDeserializationConfig().addMixInAnnotations(target, mixinSource);
	}

	/**
	 * This constructor attaches no mix-in, so filter names affect only classes already carrying
	 * the annotation.
	 */
	public JsonSerializer() {
		mapper = new ObjectMapper();
		jsonFactory = new JsonFactory();
	}

	public String toJson(Object pojo, String... filter) throws IOException {
		return this.toJsonFormatted(pojo, false, filter);
	}

	public String toJsonFormatted(Object pojo, boolean prettyPrint, String... filter) throws IOException {
		StringWriter sw = new StringWriter();

		// A null pojo gives an empty string, not "null".
		if (pojo != null) {
			JsonGenerator jg = jsonFactory.createJsonGenerator(sw);
			if (prettyPrint) {
				jg.useDefaultPrettyPrinter();
			}

			SimpleBeanPropertyFilter sbpf;
			// Any mode other than ONLY behaves as EXCEPT; with no names, ONLY drops every property
			// of the target while EXCEPT keeps them all.
			if (this.filterMode == FILTER_MODE_ONLY) {
				sbpf = SimpleBeanPropertyFilter.filterOutAllExcept(filter);
			} else {
				sbpf = SimpleBeanPropertyFilter.serializeAllExcept(filter);
			}
			FilterProvider ft = new SimpleFilterProvider().addFilter("PropertyFilterMixIn", sbpf);
			mapper.writer(ft).writeValue(jg, pojo);
		}
		return sw.toString();
	}

	public String toResultJson(boolean flag, Object body, String... filter) {
		// The envelope is serialized with this placeholder as data, and its quoted form is then
		// replaced by the body JSON, so only the body is filtered; e.g.
		// {"success":true,"data":[...]}.
		String KEY = "${JONSBODY}$";
		String ret = "";

		try {
			String bodyJson = this.toJson(body, filter);
			Map<String, Object> mapJson = new HashMap<String, Object>();
			mapJson.put("success", flag);
			if (flag) {
				mapJson.put("data", KEY);
			} else {
				// On failure the body itself is put as msg and serialized with the map,
				// unfiltered.
				mapJson.put("msg", body);
			}
			// An empty body JSON, from a null body, is inserted as null.
			ret = StringUtils.replace(this.toJsonFormatted(mapJson, false), "\"" + KEY + "\"", StringUtils.defaultIfEmpty(bodyJson, "null"));

		} catch (JsonMappingException e) {
			log.error("", e);
		} catch (JsonGenerationException e) {
			log.error("", e);
		} catch (IOException e) {
			log.error("", e);
		}

		// Returns an empty string when serialization fails.
		return ret;
	}

	public static <E extends Collection<T>, T extends AbsPojoEntity> List<LinkedHashMap<String, Object>> toMapList(E obj, String... filter) {
		List<LinkedHashMap<String, Object>> results = new ArrayList<LinkedHashMap<String, Object>>();
		for (Iterator<T> iter = obj.iterator(); iter.hasNext();) {
			T pojo = iter.next();
			try {
				LinkedHashMap<String, Object> m2 = new LinkedHashMap<String, Object>();
				Map<String, Object> m = MapBeanUtils.toMap(pojo);
				if (m != null) {
					for (Map.Entry<String, Object> entry : m.entrySet()) {
						// Drops null values, values whose string form is blank, and keys in
						// filter; e.g. {name:"a", note:"", id:null} becomes {name:"a"}.
						if (entry.getValue() != null && !StringUtils.isBlank(ObjectUtils.toString(entry.getValue()))
								&& (filter == null || !ArrayUtils.contains(filter, entry.getKey()))) {

							m2.put(entry.getKey(), entry.getValue());

						}
					}
					// Entities left with no entries are skipped, so the list can be shorter than
					// the input.
					if (m2.size() > 0) {
						results.add(m2);
					}
				}
			} catch (Exception e) {
				// A failing entity is logged and skipped; the rest are still converted.
				log.error("", e);
			}
		}
		return results;
	}
}
