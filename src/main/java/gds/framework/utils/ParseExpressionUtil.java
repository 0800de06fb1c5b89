/*
 * Turns the four @Logger template strings of an intercepted method into text by evaluating them as
 * Spring Expression Language against the method's arguments. getEnlopedLogDTO finds the annotated
 * method and calls parseEL once per template. parseEL quotes plain text and asks
 * reConstractureExpression to rewrite '#...DTO' references to @TransCode fields into
 * getLabelByValue calls. That rewrite uses getExpressionParams to split references at '+' and
 * getDTOClass to walk nested fields. Each call parses its expression anew.
 */
package gds.framework.utils;

import gds.framework.annotation.Logger;
import gds.framework.annotation.TransCode;
import gds.framework.log.dto.LogDTO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.SpelCompilerMode;
import org.springframework.expression.spel.SpelParserConfiguration;
import org.springframework.expression.spel.standard.SpelExpressionParser;

/**
 * Description: 解析EL执行结果<br>
 *
 */

public class ParseExpressionUtil {

    /**
     * The Constant SEPARATOR.
     */
    private static final char SEPARATOR = '#';

    /**
     * Description: 解析模板<br>
     * 
     * @param aProceedingJoinPoint
     *            the join point
     * @param aLogDTO
     *            the a log DTO
     * @return the enloped log DTO
     */
    public static LogDTO getEnlopedLogDTO(final ProceedingJoinPoint aProceedingJoinPoint,
            final LogDTO aLogDTO) throws NoSuchMethodException, SecurityException {
        // The method is looked up on the target's own class by name and parameter types, so the
        // @Logger read is the one on the implementing class; getMethod finds only public methods
        // and throws NoSuchMethodException otherwise.
        Object target = aProceedingJoinPoint.getTarget();
        MethodSignature methodSignature = (MethodSignature) aProceedingJoinPoint.getSignature();
        Method method = target.getClass().getMethod(methodSignature.getName(),
                methodSignature.getParameterTypes());
        Object[] args = aProceedingJoinPoint.getArgs();
        Logger logger = method.getAnnotation(Logger.class);
        String summary = parseEL(logger.summary(), method, target, args);
        String logFrom = parseEL(logger.logFrom(), method, target, args);
        String logType = parseEL(logger.logType(), method, target, args);
        String moduleForm = parseEL(logger.moduleForm(), method, target, args);
        aLogDTO.setLogFrom(logFrom);
        aLogDTO.setModuleForm(moduleForm);
        aLogDTO.setSummary(summary);
        aLogDTO.setLogType(logType);
        return aLogDTO;
    }

    /**
     * 解析EL表达式<br>.
     * 
     * @param expression
     *            the expression
     * @param method
     *            the method
     * @param target
     *            the target
     * @param args
     *            the args
     * @return the string
     */
    public static String parseEL(final String expression, final Method method, final Object target,
            final Object... args) {
        String string = expression;
        // A template without '#' is wrapped as a SpEL string literal, so User admin becomes 'User
        // admin' and evaluates to itself.
        if (string.indexOf(SEPARATOR) == -1) {
            string = new StringBuilder("'").append(string).append("'").toString();
        }
        HashMap<String, String> paraMap = null;
        try {
            // A missing field on a DTO path makes reConstractureExpression throw; the stack trace
            // is printed, paraMap stays null, and the template is evaluated without label
            // rewriting.
            paraMap = reConstractureExpression(string, args);
        } catch (NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }
        if (paraMap != null && paraMap.size() > 0) {
            // String.replace swaps every occurrence of a reference, so a reference that appears
            // twice in the template is translated both times.
            for (Map.Entry<String, String> param : paraMap.entrySet()) {
                if (string.indexOf(param.getKey()) > -1) {
                    string = string.replace(param.getKey(), param.getValue());
                }
            }
        }
        ParameterNameDiscoverer paramNameDiscoverer = new DefaultParameterNameDiscoverer();
        // The TransferCodeUtils instance is the root object, so an unqualified getLabelByValue
        // call resolves on it, and method arguments are exposed as #name variables under the
        // discovered parameter names.
        EvaluationContext context =
                new MethodBasedEvaluationContext(new TransferCodeUtils(), method, args,
                        paramNameDiscoverer);
        final SpelParserConfiguration spelParserConfig =
                new SpelParserConfiguration(SpelCompilerMode.MIXED, ParseExpressionUtil.class
                        .getClassLoader());
        final ExpressionParser parser = new SpelExpressionParser(spelParserConfig);
        Expression exp = parser.parseExpression(string);
        return exp.getValue(context, String.class);
    }

    /**
     * Description: 翻译处理<br>
     * 
     * @param expression
     * @param arguments
     * @return
     * @throws NoSuchFieldException
     * @throws SecurityException
     */
    private static HashMap<String, String> reConstractureExpression(final String expression,
            final Object[] arguments) throws NoSuchFieldException, SecurityException {
        HashMap<String, String> paraMap = new HashMap<String, String>(16);
        String DOT_DTO = "DTO";
        // Only templates containing the text DTO are scanned; all others get an empty map.
        if (expression.indexOf(DOT_DTO) > -1) {
            String[] params = getExpressionParams(expression);
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                Class dtoClass = null;
                for (Object argument : arguments) {
                    // The argument whose simple class name appears in the reference, ignoring
                    // case, sets the DTO class, and if several match the last one wins; for
                    // example, #userDTO.sex matches an argument of class UserDTO.
                    if (argument != null && param.toLowerCase().indexOf(argument.getClass().getSimpleName().toLowerCase()) > -1) {
                        dtoClass = argument.getClass();
                    }
                }
                // References containing a parenthesis, which are method calls, are left unchanged.
                if (dtoClass != null && param.indexOf("(") == -1) {
                    String[] paramFields = param.split("\\.");
                    for (int k = 0; k < paramFields.length; k++) {
                        String paramField = paramFields[k];
                        // Index suffixes are dropped, so #aDTO.items[0].code walks the field items
                        // and then the field code.
                        if (paramField.indexOf("[") > -1) {
                            paramField = paramField.substring(0, paramField.indexOf("["));
                            paramFields[k] = paramField;
                        }
                    }
                    Field paramField = null;
                    // Segment 0 is the #variable itself, so segment 1 is the first field;
                    // getDeclaredField sees only fields declared on that class, not inherited
                    // ones.
                    Field paramFieldFirst = dtoClass.getDeclaredField(paramFields[1]);
                    dtoClass = getDTOClass(paramFieldFirst);
                    int series = 2;
                    // Deeper segments are resolved one by one, each on the element type or DTO
                    // type of the field before it.
                    if (paramFields.length > series) {
                        for (int j = series; j < paramFields.length; j++) {
                            paramField = dtoClass.getDeclaredField(paramFields[j]);
                            dtoClass = getDTOClass(paramField);
                        }
                    } else {
                        paramField = paramFieldFirst;
                    }
                    // Only the last field of the path is checked; if it carries @TransCode("SEX"),
                    // #userDTO.sex is mapped to getLabelByValue("SEX",#userDTO.sex).
                    if (paramField.isAnnotationPresent(TransCode.class)) {
                        TransCode trancode = paramField.getAnnotation(TransCode.class);
                        String codeType = trancode.value();
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("getLabelByValue(\"");
                        stringBuffer.append(codeType);
                        stringBuffer.append("\",");
                        stringBuffer.append(params[i]);
                        stringBuffer.append(")");
                        paraMap.put(params[i], stringBuffer.toString());
                    }
                }
            }
            return paraMap;
        } else {
            return paraMap;
        }
    }

    /**
     * Description: 获取DTO对象<br>
     * 
     * @param paramField
     * @return
     */
    private static Class getDTOClass(final Field paramField) {
        Class clazz = null;
        String endStr = "DTO";
        String annotatedType = "class java.lang.String";
        // An array gives its component type and a collection its first type argument; any other
        // type counts only if its class name ends in DTO, and otherwise null is returned.
        if (!annotatedType.equals(paramField.getAnnotatedType())) {
            if (paramField.getType().isArray()) {
                clazz = paramField.getType().getComponentType();
            } else if (Collection.class.isAssignableFrom(paramField.getType())) {
                ParameterizedType pt = (ParameterizedType) paramField.getGenericType();
                clazz = (Class) pt.getActualTypeArguments()[0];
            } else {
                if (paramField.getType().getName().endsWith(endStr)) {
                    clazz = paramField.getType();
                }
            }
        }
        return clazz;
    }

    /**
     * Description: 获取表达式参数<br>
     * 
     * @param expression
     * @return
     */
    private static String[] getExpressionParams(String expression) {
        // Counts '#' characters to size the result, taking each '#' as the start of one reference.
        int count = 0;
        char plus = '+';
        for (int i = 0; i < expression.length(); i++) {
            char sharp = expression.charAt(i);
            if (sharp == SEPARATOR) {
                count++;
            }
        }
        String[] params = new String[count];
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                // Each pass takes the text from the next '#' up to the following '+', then drops
                // what was consumed; for example, #aDTO.x + #aDTO.y yields #aDTO.x and #aDTO.y.
                int sharpPos = expression.indexOf(SEPARATOR);
                int plusPos = expression.indexOf(plus, sharpPos);
                // the last parameter may run to the end of the expression
                if (plusPos == -1) {
                    plusPos = expression.length();
                }
                params[i] = expression.substring(sharpPos, plusPos).trim();
                expression = expression.substring(plusPos, expression.length());
            }
            return params;
        }
        // With a single '#', a '+' after it ends the reference, as in #aDTO.x + 'done'; otherwise
        // the reference runs untrimmed to the end of the text.
        if (expression.lastIndexOf(SEPARATOR) < expression.lastIndexOf(plus)) {
            params[0] =
                    expression.substring(expression.indexOf(SEPARATOR), expression.indexOf(plus,
                            expression.indexOf(SEPARATOR))).trim();
        } else {
            params[0] = expression.substring(expression.indexOf(SEPARATOR), expression.length());
        }
        return params;

    }
}
