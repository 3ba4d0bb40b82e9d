<#ftl output_format="XML">
<#setting number_format="0.######">
<?xml version="1.0" encoding="GBK"?>
<moroutes>
<#list deRouters as route>
	<route id="${route.NUMROUTEID}" longcode="${route.VC2LONGCODE}" lcmatch="${route.VC2LCMATCH}" cmd="${route.VC2CMD}" cmdmatch="${route.VC2CMDMATCH}" client="${route.NUMRPGMID}" gateway="${route.NUMGWID}" service="${route.NUMSVCID}"/>
</#list>
</moroutes>
