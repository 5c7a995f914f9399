/*
 * Reads tab definitions from TabRepository and flattens them into plain name lists. It can return
 * the variable names of one tab, the variable names of all tabs in a taskstream, or the tab names
 * of a taskstream. Order follows what the repository and each tab's variable list return.
 */
package bovine.app;

import bovine.app.model.Tab;
import bovine.app.model.VarTab;
import bovine.app.repository.ProcRepository;
import bovine.app.repository.TabRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class TabService {

    @Autowired
    ProcRepository procRepository;

    @Autowired
    TabRepository tabRepository;

    public List<String> getVarsForTab(String tabName){
        Tab tab = tabRepository.findByName(tabName);
        List<VarTab> varTabs = tab.getVariables();
        List<String> names = new ArrayList<>();
        for(VarTab current: varTabs){
            names.add(current.getName());
        }
        return names;
    }
    public List<String> getVarsForTaskstream(String taskstream){
        List<String> names = new ArrayList<>();
        // Names from several tabs are joined without removing duplicates, so a variable placed on
        // two tabs appears twice.
        for(Tab tab : tabRepository.findAllByTaskstream(taskstream)){
            List<VarTab> varTabs = tab.getVariables();
            for(VarTab current: varTabs){
                names.add(current.getName());
            }
        }
        return names;
    }

    /**
     * The tab name comes first and the taskstream second, matching the argument order of
     * findByNameAndTaskstream.
     */
    public List<String> getVarsForTab(String name, String taskstream){
        Tab tab = tabRepository.findByNameAndTaskstream( name, taskstream);
        List<VarTab> varTabs = tab.getVariables();
        List<String> names = new ArrayList<>();
        for(VarTab current: varTabs){
            names.add(current.getName());
        }
        return names;
    }

    public List<String> getTabsForTaskstream(String taskstream){
        List<Tab> tabs = tabRepository.findAllByTaskstream(taskstream);
        List<String> names = new ArrayList<>();
        for(Tab current: tabs){
            names.add(current.getName());
        }
        return names;
    }
}
