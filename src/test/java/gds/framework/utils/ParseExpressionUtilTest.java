/*
 * Tests ParseExpressionUtil.parseEL using the empty methods saveTeam and moveUser, whose Method
 * objects supply the parameter names. The arguments are TeamDTO objects holding nested and listed
 * UserDTOs. The expected results show that SEX codes 1 and 2 become 男 and 女, that text without
 * expressions comes back unchanged, and that an unknown code comes back as is.
 */
package gds.framework.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gds.example.UserDTO;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Description: EL 模板解析与代码转译<br>
 *
 */
class ParseExpressionUtilTest {

    /**
     * 含嵌套 DTO 与 DTO 列表的参数.
     */
    public static class TeamDTO {
        private UserDTO leader;

        private List<UserDTO> members;

        public UserDTO getLeader() {
            return leader;
        }

        public List<UserDTO> getMembers() {
            return members;
        }
    }

    public void saveTeam(final TeamDTO aTeamDTO) {
    }

    public void moveUser(final TeamDTO aTeamDTO, final UserDTO aUserDTO, final String aReason) {
    }

    /**
     * Builds a team whose leader and single member carry the given sex codes. It then parses
     * against saveTeam, so the expression refers to the argument as #aTeamDTO.
     */
    private String parse(final String aExpression, final String aLeaderSex,
            final String aMemberSex) throws NoSuchMethodException {
        TeamDTO team = new TeamDTO();
        team.leader = user(aLeaderSex);
        team.members = Collections.singletonList(user(aMemberSex));
        Method method = getClass().getMethod("saveTeam", TeamDTO.class);
        return ParseExpressionUtil.parseEL(aExpression, method, this, team);
    }

    private static UserDTO user(final String aSex) {
        UserDTO user = new UserDTO();
        user.setSex(aSex);
        return user;
    }

    @Test
    void plainTextIsReturnedAsIs() throws Exception {
        assertEquals("团队管理", parse("团队管理", "1", "2"));
    }

    @Test
    void nestedAndListElementCodesAreTranslated() throws Exception {
        assertEquals("男/女",
                parse("#aTeamDTO.leader.sex+'/'+#aTeamDTO.members[0].sex", "1", "2"));
        // Spaces around + must give the same result as the compact form.
        assertEquals("男/女",
                parse("#aTeamDTO.leader.sex + '/' + #aTeamDTO.members[0].sex", "1", "2"));
    }

    @Test
    void eachParameterIsTranslatedThroughItsOwnArgument() throws Exception {
        TeamDTO team = new TeamDTO();
        team.leader = user("1");
        Method method = getClass().getMethod("moveUser", TeamDTO.class, UserDTO.class, String.class);
        assertEquals("调岗:男/女", ParseExpressionUtil.parseEL(
                "#aReason+':'+#aTeamDTO.leader.sex+'/'+#aUserDTO.sex", method, this, team, user("2"), "调岗"));
        // A null UserDTO argument is accepted when the expression never references it.
        assertEquals("调岗:男", ParseExpressionUtil.parseEL(
                "#aReason+':'+#aTeamDTO.leader.sex", method, this, team, null, "调岗"));
    }

    @Test
    void codeMissingFromTableComesBackAsValue() throws Exception {
        // Code 9 has no table entry, so the raw value is expected back.
        assertEquals("9", parse("#aTeamDTO.leader.sex", "9", "1"));
    }
}
